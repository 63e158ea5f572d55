package pelvetro.frozendeath;

import android.view.GestureDetector;
import android.view.MotionEvent;

import pelvetro.ballphysics.Ball;
import pelvetro.ballphysics.VectorXY;

public class ListenerJuego extends GestureDetector.SimpleOnGestureListener
{ 
	Ball mJugador;
	public ListenerJuego(Ball jugador)
	{
		mJugador = jugador;
	}
	
	/**
	 * Copies the raw screen coordinates of the press into the ball, with no conversion to internal
	 * units.
	 */
	@Override 
	public boolean onDown(MotionEvent e) 
	{
		mJugador.mX = e.getX(); mJugador.mY = e.getY();
		return super.onDown(e);
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){ 
		
		// Speed is the length of the fling velocity vector; mAng receives its direction in
		// radians, over the whole circle, with the screen's y turned to point up as the field's.
		mJugador.mV = (float)
			Math.sqrt(velocityX*velocityX+velocityY*velocityY); mJugador.mAng = VectorXY.getAng(velocityX, -velocityY);
		
		return super.onFling(e1, e2, velocityX, velocityY); 
	}
}
