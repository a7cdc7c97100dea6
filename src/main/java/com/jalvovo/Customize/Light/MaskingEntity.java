/*
 * Lights a background through any number of lamp shapes: only the background pixels covered by at
 * least one mask sprite stay visible. Each frame, draw renders every lamp mask and every hand-lamp
 * mask into one shared mask texture, and renders the background into a second texture of the same
 * size. It then draws a sprite of the background texture with MShaderProgram, which keeps the
 * background's color and takes alpha from the combined mask. The render textures and the composite
 * sprite are created on the first draw, once a GLState is available.
 */
package com.jalvovo.Customize.Light;

import android.opengl.GLES20;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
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

public class MaskingEntity extends Entity {
	/**
	 * Provides the texture manager for the render textures and the vertex buffer manager for the
	 * composite sprite.
	 */
	private Engine engine;
	
    public RenderTexture backgroundTexture;
    
    public RenderTexture maskTexture;
    
    public Sprite RenderTextureBackgroundSprite;
    
    public Sprite back;
    
    /**
     * Drawn into the mask texture on each frame. An empty list contributes nothing, and both lists
     * must be non-null because draw calls size on them.
     */
    public ArrayList<LampSprites> mMasks;
    public ArrayList<AnimatedSprite> mHandLampMask;
    
    /**
     * Becomes false on the first draw, which keeps the texture initialization and sprite creation
     * to a single pass.
     */
    boolean first = true;
    MShaderProgram maskShader;
    
    public MaskingEntity(float pX, float pY,Sprite pBackground,ArrayList<LampSprites> pMasks,ArrayList<AnimatedSprite> pHandLampMasks,Engine pEngine) {
        super(pX,pY);
        this.engine = pEngine;
        // The mask texture copies the background's int-truncated size, for example 800.5 by 480
        // becoming 800 by 480, so one texture coordinate addresses matching pixels in both.
        this.backgroundTexture = new RenderTexture(this.engine.getTextureManager(), (int)pBackground.getWidth(), (int)pBackground.getHeight(), PixelFormat.RGBA_8888);
        this.maskTexture = new RenderTexture(this.engine.getTextureManager(), (int)pBackground.getWidth(), (int)pBackground.getHeight(), PixelFormat.RGBA_8888);
        back = pBackground;
        mMasks = pMasks;
        mHandLampMask = pHandLampMasks;
        maskShader = new MShaderProgram();
    }
    
    @Override
    protected void preDraw(GLState pGLState, Camera pCamera) {      
        super.preDraw(pGLState, pCamera);
    }
    
    @Override
    protected void draw(GLState pGLState, Camera pCamera){
    	// RenderTexture.init needs the current GLState, so setup happens here rather than in the
    	// constructor.
    	if (first) {
    		first = false;
    		backgroundTexture.init(pGLState);
    		maskTexture.init(pGLState);
    		ITextureRegion renderTextureRegion = TextureRegionFactory.extractFromTexture(backgroundTexture);
            this.RenderTextureBackgroundSprite = new Sprite(0,0,renderTextureRegion, engine.getVertexBufferObjectManager()) {
                @Override    
                protected void preDraw(GLState pGLState, Camera pCamera) {
                    // Assigned before super.preDraw so the mask shader is the program bound when
                    // the sprite prepares its vertex data.
                    this.setShaderProgram(maskShader); 
                    super.preDraw(pGLState, pCamera);
                }
            };
    	}
    	/*
    	 * Render all masks into the mask texture first.
    	 */
        this.maskTexture.begin(pGLState, false, true, Color.TRANSPARENT);
        // Each mask draws over the same cleared texture, so overlapping lamps combine into one
        // alpha map. If both lists are empty, the mask stays fully transparent and the whole
        // background is hidden.
        for(int i = 0; i<mMasks.size() ; i++)
			mMasks.get(i).onDraw(pGLState, pCamera);
		for(int i = 0; i<mHandLampMask.size() ; i++)
			mHandLampMask.get(i).onDraw(pGLState, pCamera);
        this.maskTexture.end(pGLState);
    	// Rendering the background to a texture lets the shader read it on unit 0 at the same
    	// coordinates used for the mask.
    	backgroundTexture.begin(pGLState, false, true, Color.TRANSPARENT);
    	back.onDraw(pGLState, pCamera);
        backgroundTexture.end(pGLState);
      
        
        // The projection matrix is saved here and restored after the composite draw, leaving later
        // entities with the projection they had before.
        pGLState.pushProjectionGLMatrix();
        	 /*
        	  * The shader will have access to the masktexture already bound.
        	  */
             GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
             this.maskTexture.bind(pGLState, GLES20.GL_TEXTURE1);
             
             // Unit 0 is made active again so the sprite's own background texture binds there
             // instead of displacing the mask on unit 1.
             GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
             this.RenderTextureBackgroundSprite.onDraw(pGLState, pCamera);
         pGLState.popProjectionGLMatrix();        
    }
    
    /**
     * Outputs each background texel's RGB with the mask texel's alpha. For example, background
     * (0.5, 0.5, 1.0, 1.0) under mask alpha 0 gives (0.5, 0.5, 1.0, 0), so that pixel is
     * invisible.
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
                // Binds position to slot 0 and texture coordinates to slot 3 before linking,
                // because attribute bindings only take effect at link time.
                GLES20.glBindAttribLocation(this.mProgramID, 0, "a_position");
                GLES20.glBindAttribLocation(this.mProgramID, 3, "a_textureCoordinates");
                super.link(pGLState);
  
                // Uniform locations can only be queried from a linked program, so these lookups
                // follow super.link.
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
  
                // Uploads the current model-view-projection matrix per bind. It also ties
                // u_texture_1 to unit 1 and u_texture_0 to unit 0, the units draw uses for the
                // mask and the background.
                GLES20.glUniformMatrix4fv(this.sUniformModelViewProjectionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
                GLES20.glUniform1i(this.sUniformTexture1Location, 1);
                GLES20.glUniform1i(this.sUniformTexture0Location, 0);
          }
  
         
         @Override
         public void unbind(final GLState pGLState) throws ShaderProgramException {
                // Re-enables array 1 after this shader is done so subsequent draws find it
                // enabled.
                GLES20.glEnableVertexAttribArray(1);
                super.unbind(pGLState);
          }
    }

}
