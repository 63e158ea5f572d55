/*
 * Steers the saw and the mask by setting their angle and speed, computed with `VectorXY` from the
 * current positions held by the view. The saw helpers only aim it. The mask helper also stores how
 * long the move lasts and when it started.
 */
package pelvetro.frozendeath;

import pelvetro.ballphysics.Position;
import pelvetro.ballphysics.VectorXY;

public class IAFrozenDeath 
{
	GLSurfaceViewJuego mView;
	
	public IAFrozenDeath(GLSurfaceViewJuego view)
	{
		mView = view;
	}
	
	/**
	 * Aims at the side wall away from the player, at the player's y: x = 100 - r when the player
	 * is left of 50, otherwise x = r.
	 */
	public void tirarAHueco(float vel) 
	{		
		float moverA = 0 + mView.mSierra.getRadio(); 
		Position hueco = new Position(moverA,mView.mJugador.mY);

		if(mView.mJugador.mX < 50) 
		{
			moverA = 100 - mView.mSierra.getRadio(); 
			hueco.x = moverA;
		}
		
		//asignar el ángulo del movimiento
		mView.mSierra.mAng =VectorXY.getAng(hueco.x - mView.mSierra.mX,
									hueco.y - mView.mSierra.mY);
		mView.mSierra.mV = vel;
	}
	
	public void tirarAPosicion(float x, float y, float vel) 
	{		 
		mView.mSierra.mAng =VectorXY.getAng(x - mView.mSierra.mX,
											y - mView.mSierra.mY);
		mView.mSierra.mV = vel;
	}	 
	
	/**
	 * Duration in ms is 1000 × distance / `velInicial`. For example, a distance of 20 at speed 40
	 * gives 500 ms, so `velInicial` must be non-zero.
	 */
	public void irAPosicion(float x, float y, float velInicial)
	{
		float mascaraX = mView.mMascara.mX;
		float mascaraY = mView.mMascara.mY;
		
		float angulo = VectorXY.getAng(x - mascaraX,
										y - mascaraY);
		float distancia = VectorXY.getModulo(x - mascaraX,
				y - mascaraY);
		
		//duración del movimiento en ms
		int duracion = (int)(1000 * distancia/velInicial);
 		 
		mView.mMascara.mV = velInicial;
		mView.mMascara.mAng = angulo;
		mView.mMascara.mIATime_Duracion = duracion;
		mView.mMascara.mIATime_InicioMovimiento = System.currentTimeMillis();
	}
}
