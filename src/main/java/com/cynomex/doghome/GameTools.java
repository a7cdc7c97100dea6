/*
 * Stateless math helpers for a fixed 900 by 600 camera: distances, two-decimal rounding, the angle
 * toward a target, and a flip from a top-left position to a center position.
 */
package com.cynomex.doghome;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.Entity;

public class GameTools {
	
    public static final int CAMERA_WIDTH = 900;   //视角宽度
    public static final int CAMERA_HEIGHT = 600;  //视角高度

    public float DistanceFromOneToOne(float x1, float y1, float x2, float y2)
    {
       return (float)Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)* (y1 - y2));
    }
	
	public float KeepTwoDecimals(float number)
	{
		return Math.round(number*100)/100f;
	}
	
	/**
	 * The angle is the arctangent of the slope, plus 180 when the target lies to the left, then
	 * negated: (0,0) to (1,1) gives -45 and (0,0) to (-1,1) gives -135. A vertical line makes the
	 * slope infinite, giving plus or minus 90, and equal points give NaN.
	 */
	public float rotateFromPointToPoint(float fromx,float fromy,float tox,float toy)
	{
		float k1 = toy-fromy;
		float k2 = tox-fromx;
		float Tan = k1/k2;     //斜率
		float Hd = (float) Math.atan(Tan);   //所求的弧度
		float rotation = (float) Math.toDegrees(Hd);
		if(tox < fromx) rotation = (float) Math.toDegrees(Hd) + 180;  //目标在左侧时需加180度
	    return -rotation;
	}
	
    public float getDistance(Vector2 src, Vector2 des) {
        return (float) Math.sqrt((des.x - src.x) * (des.x - src.x) + (des.y - src.y) * (des.y - src.y));
    }
	
	/**
	 * Example: an entity at (100, 50) sized 40 by 20 moves to (120, 560).
	 */
	public void TransferPosition(Entity entity)    //左上系统坐标系转换中心系
	{
			final float pLeft = entity.getX() + 0.5f * entity.getWidth() ;
			final float pTop = GameTools.CAMERA_HEIGHT - entity.getY() + 0.5f * entity.getHeight() ;		
			entity.setPosition(pLeft, pTop);
	}

}
