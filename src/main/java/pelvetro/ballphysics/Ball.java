package pelvetro.ballphysics;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base for a ball on a 100 by 150 table. Positions are in table units, mV in units per second and
 * mAng in radians.
 */
public abstract class Ball
{
	public static final float PORCENTAJE_ENERGIA_TRAS_CHOQUE_BANDA = 95.0f;
	
	public float mX, mY; // Posición de la bola
	public float mXAnt, mYAnt; // Posición anterior de la bola
	public float mV; // Velocidad
	public float mAng; // Angulo de la velocidad (rad)
	public float mAlpha2D;	// Ángulo respecto al eje X de la bola
	public float mW2D; // Velocidad angular 2D (grados por segundo)
	private float mRadio; // Radio de la bola.
	private float mPeso; // Peso de la bola
	private float mRozamiento; // Rozamiento de la bola con el suelo.
	protected int mTipoTraslacion;

	public Ball(float posX, float posY, float radio, float peso, float rozamiento)
	{
		this.mX = posX;
		this.mY = posY;
		this.mRadio = radio;
		this.mPeso = peso;
		this.mRozamiento = rozamiento;
		this.mAlpha2D = 0.0f;
		this.mW2D = 0.0f;
		this.mXAnt = posX;
		this.mYAnt = posY;
		
		// Free by default. BallsPhysics skips the pair test for two balls that both have TRASLACION_ANULADA.
		mTipoTraslacion = Ctes.TRASLACION_LIBRE;
	}
	
	public float getRadio()
	{
		return this.mRadio;
	}
	
	public float getPeso()
	{
		return this.mPeso;
	}
	
	public float getRozamiento()
	{
		return this.mRozamiento;
	}

	public int getTipoTraslacion()
	{
		return this.mTipoTraslacion;
	}
	
	public void setMovimiento(int modo)
	{
	}
	
	public abstract void Render(GL10 gl);
	
	public void setX(float valor)
	{
		// Values that are NaN or outside 0..100 are dropped without notice, so the ball keeps its
		// old X.
		if(Float.isNaN(valor) == false) if(valor >= 0.0f && valor <= 100.0f) this.mX = valor;
	}
	
	public void setY(float valor)
	{
		// Only the upper bound 150 is checked here. A negative Y is still accepted.
		if(Float.isNaN(valor) == false) if(valor <= 150.0f) this.mY = valor;
	}
	
	public void setXAnt(float valor)
	{
		if(Float.isNaN(valor) == false) if(valor >= 0.0f && valor <= 100.0f) this.mXAnt = valor;
	}
	
	public void setYAnt(float valor)
	{
		if(Float.isNaN(valor) == false) if(valor <= 150.0f) this.mYAnt = valor;
	}
	
	/**
	 * These setters reject only NaN. Any finite value, off the table included, is stored.
	 */
	public void setNaNX(float valor)
	{
		if(Float.isNaN(valor) == false) this.mX = valor;
	}
	
	public void setNaNY(float valor)
	{
		if(Float.isNaN(valor) == false) this.mY = valor;
	}
	
	public void setNaNXAnt(float valor)
	{
		if(Float.isNaN(valor) == false) this.mXAnt = valor;
	}
	
	public void setNaNYAnt(float valor)
	{
		if(Float.isNaN(valor) == false) this.mYAnt = valor;
	}
	
	/**
	 * Both coordinates are written or neither, so a NaN in one never leaves half an update.
	 */
	public void setNaNXY(float x, float y)
	{
		if(!Float.isNaN(x) && !Float.isNaN(y))
		{
			mX = x;
			mY = y;
		}
	}
		
}
