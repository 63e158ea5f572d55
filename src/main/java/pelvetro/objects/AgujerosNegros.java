/*
 * Links two black holes into a teleporter for the view's saw, with a three-state machine shared by
 * both holes. On first touch the saw's speed is saved and the saw is steered slowly into that
 * hole's centre. Once there, it is moved to the other hole's centre with the saved speed, at least
 * 60, and with an angle kept away from horizontal. No new entry happens until the saw has left
 * both holes. The player blocks a teleport by covering the exit hole.
 */
package pelvetro.objects;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

import pelvetro.ballphysics.BallsPhysics;
import pelvetro.ballphysics.Position;
import pelvetro.frozendeath.GLSurfaceViewJuego;

public class AgujerosNegros 
{
	/**
	 * Waiting → entering on first touch → leaving on arrival at the centre → waiting once the saw
	 * touches neither hole.
	 */
	public static final int ESTADO_ESPERANDO_ENTRADA = 0;
	public static final int ESTADO_ENTRANDO = 1;
	public static final int ESTADO_SALIENDO = 2;
	
	public int estado;
	
	public AgujeroNegro agujero1;
	public AgujeroNegro agujero2;

	public GLSurfaceViewJuego mView;
	
	public AgujerosNegros(GLSurfaceViewJuego view, float posX1, float posY1, float posX2, float posY2)
	{
		agujero1 = new AgujeroNegro(this, posX1, posY1);
		agujero2 = new AgujeroNegro(this, posX2, posY2);
		
		estado = ESTADO_ESPERANDO_ENTRADA;
		
		mView = view;
	}

	public boolean detectarColisiones()
	{
		// Hole 1 is checked first, so at most one hole triggers per call.
		int agujero = 0;
		boolean devolver = false;
		
		if (detectarColision(agujero1))
			agujero = 1;
		else if (detectarColision(agujero2))
			agujero = 2;

		// Reached only when the saw has reached a hole's centre. Clamp examples: angle 0.3 → 0.55,
		// 3.0 → 2.6, 3.3 → 3.7, 6.0 → 5.73.
		if (agujero != 0)
		{
			// The saw gets back the speed saved on entry, whether it is passed on or not.
			mView.mSierra.mV = sierraV;
			
			// Si el jugador tapa el agujero de salida, la sierra no se teletransporta
			if (agujero == 1)
			{
				// The early return skips the ESTADO_SALIENDO check below, and the saw keeps its
				// restored speed at the entry hole.
				if (BallsPhysics.averiguarSiChocan(new Position(mView.mJugador.mX, mView.mJugador.mY), new Position(agujero2.mX, agujero2.mY), mView.mJugador.getRadio() + agujero2.getRadio()))
					return false;
			}
			else if (agujero == 2)
			{
				if (BallsPhysics.averiguarSiChocan(new Position(mView.mJugador.mX, mView.mJugador.mY), new Position(agujero1.mX, agujero1.mY), mView.mJugador.getRadio() + agujero1.getRadio()))
					return false;
			}
			
			// The saw appears at the other hole's centre; it is still touching that hole, so
			// ESTADO_SALIENDO stops it from being pulled in again.
			if (agujero == 1)
			{
				mView.mSierra.mX = agujero2.mX;
				mView.mSierra.mY = agujero2.mY;
			}
			else if (agujero == 2)
			{
				mView.mSierra.mX = agujero1.mX;
				mView.mSierra.mY = agujero1.mY;
			}
				
			// Passed on, it leaves no slower than 60.
			if (mView.mSierra.mV < 60.0f)
				mView.mSierra.mV = 60.0f;
				
			// Normalised to 0..2π, the range the clamps below are written for.
			mView.mSierra.mAng = BallsPhysics.simplificarAnguloRadianes(mView.mSierra.mAng);
			
			// Evita que la sierra salga con un ángulo demasiado horizontal
			if (mView.mSierra.mAng < 0.55f)
				mView.mSierra.mAng = 0.55f;
			else if ((float)Math.PI > mView.mSierra.mAng && mView.mSierra.mAng > 2.6f)
				mView.mSierra.mAng = 2.6f;
			else if (3.7f > mView.mSierra.mAng && mView.mSierra.mAng > (float)Math.PI)
				mView.mSierra.mAng = 3.7f;
			else if (mView.mSierra.mAng > 5.73f)
				mView.mSierra.mAng = 5.73f;
			
			devolver = true;
		}
		
		// Only after the saw touches neither hole does the pair accept a new entry.
		if (estado == ESTADO_SALIENDO)
		{
			if (!agujero1.averiguarSiChoca(mView.mSierra) && !agujero2.averiguarSiChoca(mView.mSierra))
			{
				estado = ESTADO_ESPERANDO_ENTRADA;	
			}
		}

		return devolver;
	}
	
	public void reiniciarAgujero(int agujero, float posX, float posY)
	{
		// With agujero 0, one hole is chosen at random; a value of exactly 0.5 resets neither
		// hole.
		float aleatorio = (float)Math.random();
		
		if (agujero == 1 || (agujero == 0 && aleatorio < 0.5f))
			agujero1.reiniciar(posX, posY);
		else if (agujero == 2 || (agujero == 0 && aleatorio > 0.5f))
			agujero2.reiniciar(posX, posY);
	}
	
	public void reiniciar(float posX1, float posY1, float posX2, float posY2)
	{
		reiniciarAgujero(1, posX1, posY1);
		reiniciarAgujero(2, posX2, posY2);
	}
	
	/**
	 * Saw speed saved on entry and restored on exit; 100 until the first entry.
	 */
	private float sierraV = 100.0f;
	private boolean detectarColision(AgujeroNegro agujero)
	{
		boolean colision = true;
		Sierra sierra = mView.mSierra;

		if (agujero.averiguarSiChoca(sierra))
		{
			// Only the first touch saves the speed, so the forced speed of 30 below never
			// overwrites it.
			if (estado == ESTADO_ESPERANDO_ENTRADA)
			{
				sierraV = sierra.mV;
				estado = ESTADO_ENTRANDO;
			}
			
			if (estado == ESTADO_ENTRANDO)
			{
				// While entering, each call sets the speed to 30 and aims the saw at the hole's
				// centre, pulling it in.
				sierra.mV = 30.0f;
				sierra.mAng = BallsPhysics.obtenerAlpha(new Position(sierra.mX, sierra.mY), new Position(agujero.mX, agujero.mY));
			}

			// Arrival means within 2.5 units on both axes; only this case returns true, which
			// triggers the teleport.
			if (estado == ESTADO_ENTRANDO  &&  Math.abs(agujero.mX - sierra.mX) < 2.5f  &&  Math.abs(agujero.mY - sierra.mY) < 2.5f)
			{
				estado = ESTADO_SALIENDO;
			}
			else
				colision = false;
		}
		else colision = false;
		
		return colision;
	}
	
	public void mover(long timeAnterior, long timeActual)
	{   
    	agujero1.mover(timeAnterior, timeActual);
    	agujero2.mover(timeAnterior, timeActual);
	}

    public void Render(GL10 gl)
    {
    	agujero1.Render(gl);
    	agujero2.Render(gl);
    }

	public static void setContext(Context context)
	{
		AgujeroNegro.setContext(context);
	}

	public static void Initialize(GL10 gl)
	{
		AgujeroNegro.Initialize(gl);
	}
	
}
