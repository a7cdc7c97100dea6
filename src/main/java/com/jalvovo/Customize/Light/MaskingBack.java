/*
 * Draws a background sprite so that only the parts covered by a mask sprite show through. On each
 * frame, draw renders the mask and the background into two off-screen textures of the background's
 * size. It then draws a sprite made from the background texture with MShaderProgram, which takes
 * color from the background and alpha from the mask texture bound on unit 1. The textures and that
 * sprite are set up on the first draw, because they need the GL state. The mask and background
 * sprites are drawn directly through onDraw rather than as children.
 */
package com.jalvovo.Customize.Light;

import android.opengl.GLES20;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.texture.PixelFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.render.RenderTexture;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;
import org.andengine.util.adt.color.Color;

public class MaskingBack extends Entity {
	/**
	 * Supplies the texture manager for both render textures and the vertex buffer manager for the
	 * sprite built in draw.
	 */
	private Engine engine;
	
    public RenderTexture backgroundTexture;
    
    public RenderTexture maskTexture;
    
    public Sprite RenderTextureBackgroundSprite;
    
    public Sprite mask,back;
    
    /**
     * Cleared on the first draw, so the textures are initialized and the composite sprite is built
     * only once.
     */
    boolean first = true;
    MShaderProgram maskShader;
    
    public MaskingBack(float pX, float pY,Sprite pBackground,Sprite pMask,Engine pEngine) {
        super(pX,pY);
        this.engine = pEngine;
        // Both textures take the background's size truncated to int, so 480.6 by 320.9 gives 480
        // by 320. The mask is therefore sampled in the same texture space as the background.
        this.backgroundTexture = new RenderTexture(this.engine.getTextureManager(), (int)pBackground.getWidth(), (int)pBackground.getHeight(), PixelFormat.RGBA_8888);
        this.maskTexture = new RenderTexture(this.engine.getTextureManager(), (int)pBackground.getWidth(), (int)pBackground.getHeight(), PixelFormat.RGBA_8888);
        back = pBackground;
        mask = pMask;
        maskShader = new MShaderProgram();
    }
    
    @Override
    protected void preDraw(GLState pGLState, Camera pCamera) {      
        super.preDraw(pGLState, pCamera);
    }
    
    @Override
    protected void draw(GLState pGLState, Camera pCamera){
    	// Initialization waits for draw because RenderTexture.init needs the live GLState, which
    	// the constructor does not have.
    	if (first) {
    		first = false;
    		backgroundTexture.init(pGLState);
    		maskTexture.init(pGLState);
    		ITextureRegion renderTextureRegion = TextureRegionFactory.extractFromTexture(backgroundTexture);
            this.RenderTextureBackgroundSprite = new Sprite(0,0,renderTextureRegion, engine.getVertexBufferObjectManager()) {
                @Override    
                protected void preDraw(GLState pGLState, Camera pCamera) {
                    // Set before super.preDraw so the program bound while the sprite prepares to
                    // draw is the mask shader rather than the sprite's default.
                    this.setShaderProgram(maskShader); 
                    super.preDraw(pGLState, pCamera);
                }
            };
    	}
    	/*
    	 * Render the mask into its own texture first.
    	 */
        this.maskTexture.begin(pGLState, false, true, Color.TRANSPARENT);
        // The mask texture was cleared to transparent in begin, so any pixel the mask does not
        // cover keeps alpha 0 and hides the background there.
        mask.onDraw(pGLState, pCamera);
        this.maskTexture.end(pGLState);
    	// The background goes into its own texture so the shader can sample it on unit 0 at the
    	// same coordinates as the mask.
    	backgroundTexture.begin(pGLState, false, true, Color.TRANSPARENT);
    	back.onDraw(pGLState, pCamera);
        backgroundTexture.end(pGLState);
      
        
        // The projection matrix is saved here and restored after the composite sprite draws, so
        // later entities see the projection that was in place before this draw.
        pGLState.pushProjectionGLMatrix();{
        	/*
        	 * The shader will have access to the masktexture already bound.
        	 */
             GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
             this.maskTexture.bind(pGLState, GLES20.GL_TEXTURE1);
             
             // Switching back to unit 0 before the sprite draws makes its own texture, the
             // background, bind there. Left on unit 1, that bind would replace the mask.
             GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                 this.RenderTextureBackgroundSprite.onDraw(pGLState, pCamera);

            }pGLState.popProjectionGLMatrix();        
    }
    
    /**
     * Composites by keeping the background's RGB and replacing its alpha with the mask's alpha.
     * For example, a mask alpha of 0.25 over a background texel of (0.8, 0.2, 0.1, 1.0) yields
     * (0.8, 0.2, 0.1, 0.25).
     */
    public static class MShaderProgram extends ShaderProgram {
        public static final String FRAGMENTSHADER =
                "precision lowp float;\n"
                + "uniform lowp sampler2D u_texture_1;\n" 
                + "uniform lowp sampler2D u_texture_0;\n"
                + "varying mediump vec2 v_textureCoordinates;\n"
                + "void main() \n"
                + "{ \n"
                + "float maskAlpha = texture2D(u_texture_1, vec2(v_textureCoordinates.x,v_textureCoordinates.y)).a; \n"
                + "vec4 backgroundColor = texture2D(u_texture_0, vec2(v_textureCoordinates.x,v_textureCoordinates.y)); \n"
                + "gl_FragColor = vec4(backgroundColor.x, backgroundColor.y, backgroundColor.z, maskAlpha); \n"
                + "} \n";
        
                private static final String VERTEXSHADER =
                        "uniform mat4 u_modelViewProjectionMatrix;\n" 
                        + "attribute vec4 a_position;\n"
                        + "attribute vec2 a_textureCoordinates;\n"
                        + "varying vec2 v_textureCoordinates;\n"
                        + "void main() {\n"
                                + "\tv_textureCoordinates = a_textureCoordinates;\n"
                                + "\tgl_Position = u_modelViewProjectionMatrix * a_position;\n"       
                        + "}";
         
         
                // Uniforms
                public static int sUniformModelViewProjectionMatrixLocation = -1;
                public static int sUniformTexture0Location = -1;
                public static int sUniformTexture1Location = -1;
        
                private MShaderProgram() {
                       super(VERTEXSHADER, FRAGMENTSHADER);
                 }
         
                @Override
                protected void link(final GLState pGLState) throws ShaderProgramLinkException {
                       // Attribute slots are fixed before linking, position at 0 and texture
                       // coordinates at 3, the slots AndEngine's sprite vertex layout feeds.
                       GLES20.glBindAttribLocation(this.mProgramID, 0, "a_position");
                       GLES20.glBindAttribLocation(this.mProgramID, 3, "a_textureCoordinates");
                       super.link(pGLState);
         
                       // Read only after super.link, because uniform locations exist only in a
                       // linked program; until then these stay -1.
                       this.sUniformModelViewProjectionMatrixLocation = this.getUniformLocation("u_modelViewProjectionMatrix");
                       this.sUniformTexture1Location = this.getUniformLocation("u_texture_1");
                       this.sUniformTexture0Location = this.getUniformLocation("u_texture_0");
                 }
         
                @Override
                public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
                	/*
                	 * Disables vertex attribute array 1, which this shader does not use.
                	 */
                        GLES20.glDisableVertexAttribArray(1);
                       super.bind(pGLState, pVertexBufferObjectAttributes);
         
                       // The matrix is uploaded on every bind because it changes per entity. The
                       // samplers point at unit 1 for the mask and unit 0 for the background,
                       // matching the units draw activates.
                       GLES20.glUniformMatrix4fv(this.sUniformModelViewProjectionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
                       GLES20.glUniform1i(this.sUniformTexture1Location, 1);
                       GLES20.glUniform1i(this.sUniformTexture0Location, 0);
                 }
         
                
                @Override
                public void unbind(final GLState pGLState) throws ShaderProgramException {
                       // Restores array 1 so draws with other shaders after this one find it
                       // enabled again.
                       GLES20.glEnableVertexAttribArray(1);
                       super.unbind(pGLState);
                 }
           }

}
