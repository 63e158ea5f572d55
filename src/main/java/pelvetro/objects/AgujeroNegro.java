/*
 * A black hole is a spinning textured ball that grows in over its first second and can oscillate
 * around its starting point. When the saw touches it, the hole reports a collision. Its quad
 * buffers and texture are static and shared by every instance, so Initialize must run with a live
 * GL context before any Render. mover advances spin, growth state and oscillation from the time
 * step it is given. Render draws the quad at the current position and angle, scaled while the hole
 * is still growing.
 */
package pelvetro.objects;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import pelvetro.ballphysics.Ball;
import pelvetro.ballphysics.BallsPhysics;
import pelvetro.ballphysics.Position;
import pelvetro.frozendeath.R;

public class AgujeroNegro extends Ball 
{
    /**
     * These instance fields are not read in the code shown; Initialize declares its own locals
     * with the same values.
     */
    final int FLOAT_SIZE = 4;
    final int CHAR_SIZE = 2;
    
	/**
	 * Shared by all holes; they are null until Initialize runs.
	 */
	private static FloatBuffer mVertexBuffer;
	private static CharBuffer mIndexBuffer;
	private static FloatBuffer mTexCoordBuffer;
	
	private static int mTextureID;
	
	private static Context sContext;
	
	/**
	 * Collision radius; the drawn quad extends 1.4 further on each side.
	 */
	private static final float RADIO = 7.0f;

	private static final int ESTADO_CRECIMIENTO_INICIAL = 0;
	private static final int ESTADO_CRECIMIENTO_FINALIZADO = 1;
	/**
	 * Milliseconds added up from mover's time steps; it is the phase of the oscillations.
	 */
	private int timeTranscurrido = 0;
	private long timeCreacion;
	
	private int estado = ESTADO_CRECIMIENTO_INICIAL;
	
	AgujerosNegros mContenedor;
	private static final int MOV_ADIC_NINGUNO = 0;
	private static final int MOV_ADIC_HORIZONTAL = 1;
	private static final int MOV_ADIC_VERTICAL = 2;
	private static final int MOV_ADIC_ELIPTICO = 3;
	private static final int MOV_ADIC_ELIPTICO_ALTERNATIVO = 4;
	
	private int movimientoAdicional = MOV_ADIC_NINGUNO;
	private float radioMovimientoAdicional = 40.0f;
	/**
	 * Centre of the oscillations, set only in the constructor; reiniciar does not move it.
	 */
	private Position posInicial;
	
	public static void setContext(Context context)
	{
		sContext = context;
	}

	public AgujeroNegro( AgujerosNegros contenedor, float posX, float posY )
	{
		super(posX, posY, RADIO, 150.0f, 0.2f);

		// mW2D is the spin per second: 1.5 adds 0.15 to mAlpha2D over a 100 ms step.
		mW2D = 1.5f;
		mV = 0.0f;
		mAng = 1.0f;

		timeCreacion = System.currentTimeMillis();

		mContenedor = contenedor;
		
		posInicial = new Position(posX, posY);
	}

    public static void Initialize( GL10 gl ) 
    {
     	final int FLOAT_SIZE = 4;
    	final int CHAR_SIZE = 2;

    	// Square of half-side 8.4 (RADIO + 1.4) centred on the origin at z = 0.10; Render
    	// translates it into place.
    	float[] sVertexValues = new float[] 
    	{
			-RADIO-1.4f, -RADIO-1.4f, 0.10f, 
			+RADIO+1.4f, -RADIO-1.4f, 0.10f, 
			-RADIO-1.4f, +RADIO+1.4f, 0.10f, 
			+RADIO+1.4f, +RADIO+1.4f, 0.10f
		};
    	
        // V runs 1 at the bottom to 0 at the top, so the bitmap's top row appears at the top.
        float[] sTexCoordValues = new float[]
        {
        	0.0f, 1.0f, 
			1.0f, 1.0f, 
			0.0f, 0.0f, 
			1.0f, 0.0f
		};
        
        // Two triangles, (0,1,2) and (1,2,3), covering the quad; char is 16-bit unsigned, matching
        // GL_UNSIGNED_SHORT in Render.
        char[] sIndexValues = new char[]
        {
			0, 1, 2, 1, 2, 3
		};
        
        
    	// Direct buffers in native byte order, as OpenGL ES pointer calls need.
    	mVertexBuffer = ByteBuffer.allocateDirect(sVertexValues.length * FLOAT_SIZE).order(ByteOrder.nativeOrder()).asFloatBuffer();
    	mTexCoordBuffer = ByteBuffer.allocateDirect(sTexCoordValues.length * FLOAT_SIZE).order(ByteOrder.nativeOrder()).asFloatBuffer();
		mIndexBuffer = ByteBuffer.allocateDirect(sIndexValues.length * CHAR_SIZE).order(ByteOrder.nativeOrder()).asCharBuffer();
	
		for ( int i = 0; i < sVertexValues.length; i++ ) 
		{
			mVertexBuffer.put( i, sVertexValues[i] );
		}

		for ( int i = 0; i < sTexCoordValues.length; i++ ) 
		{
			mTexCoordBuffer.put( i, sTexCoordValues[i] );
		}

		for ( int i = 0; i < sIndexValues.length; i++ ) 
		{
			mIndexBuffer.put( i, sIndexValues[i] );
		}

		mTextureID = CargaInicial.cargarTextura(R.drawable.espiralnegra6464);
    }

    
	@Override
    public void Render( GL10 gl ) 
	{
		gl.glVertexPointer( 3, GL10.GL_FLOAT, 0, mVertexBuffer );
		gl.glTexCoordPointer( 2, GL10.GL_FLOAT, 0, mTexCoordBuffer );

		gl.glBindTexture( GL10.GL_TEXTURE_2D, mTextureID );
		gl.glPushMatrix();
		// The identity load discards any parent transform, so mX and mY are placed directly in the
		// projection's internal coordinates.
		gl.glLoadIdentity();
		gl.glTranslatef( mX, mY, 0 );
		// mAlpha2D is converted to degrees, and rotation about -z turns positive angles clockwise
		// on screen.
		gl.glRotatef(BallsPhysics.aGrados(mAlpha2D), 0.0f, 0.0f, -1.0f);

		// Durante el primer segundo el agujero crece desde tamaño cero
		if (estado==ESTADO_CRECIMIENTO_INICIAL)
		{
			// The scale equals the seconds since creation: 250 ms gives 0.25, and 1000 ms gives 1,
			// when mover ends the growth state.
			float factorEscalaCrecimiento = (System.currentTimeMillis() - timeCreacion) / 1000.0f;
			gl.glScalef(factorEscalaCrecimiento, factorEscalaCrecimiento, 1);
		}
		gl.glDrawElements( GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer );
		gl.glPopMatrix();
    }


	/**
	 * Restarts the grow-in from zero size at the new spot; timeTranscurrido and the oscillation
	 * centre are kept.
	 */
	public void reiniciar(float posX, float posY)
	{
		mX = posX;
		mY = posY;
		
		estado = ESTADO_CRECIMIENTO_INICIAL;
		timeCreacion = System.currentTimeMillis();
	}
    
    
	public void mover(long timeAnterior, long timeActual)
	{   
		timeTranscurrido += (int)(timeActual - timeAnterior);

		if (estado==ESTADO_CRECIMIENTO_INICIAL)
		{
			long timeCurrent = System.currentTimeMillis();
			// Growth ends by the wall clock rather than by the accumulated time steps.
			if ((int)(timeCurrent - timeCreacion) >= 1000)
			{
				estado = ESTADO_CRECIMIENTO_FINALIZADO;
			}
		}		

		if (mW2D > 0.0f)
		{
			mAlpha2D += mW2D * (timeActual - timeAnterior) / 1000.0f;
			mAlpha2D = BallsPhysics.simplificarAnguloGrados(mAlpha2D);
		}

		// Each oscillation has a period of 2π × 700 ≈ 4398 ms; at timeTranscurrido 0, the cosine
		// puts the hole at posInicial plus the full radius.
		if (movimientoAdicional==MOV_ADIC_HORIZONTAL)
		{
			mXAnt = mX;
			mX = posInicial.x + radioMovimientoAdicional * (float)Math.cos(timeTranscurrido / 700.0f);
		}
		else if (movimientoAdicional==MOV_ADIC_VERTICAL)
		{
			mYAnt = mY;
			mY = posInicial.y + radioMovimientoAdicional * (float)Math.cos(timeTranscurrido / 700.0f);
		}
		else if (movimientoAdicional==MOV_ADIC_ELIPTICO)
		{
			// An ellipse whose vertical half-axis is 0.6 of the radius: radius 40 gives ±40 in x
			// and ±24 in y.
			mXAnt = mX; mYAnt = mY;
			mX = posInicial.x + radioMovimientoAdicional * (float)Math.cos(timeTranscurrido / 700.0f);
			mY = posInicial.y + (radioMovimientoAdicional * 0.6f) * (float)Math.sin(timeTranscurrido / 700.0f);
		}
		else if (movimientoAdicional==MOV_ADIC_ELIPTICO_ALTERNATIVO)
		{
			// The same ellipse with both terms negated, so the hole is always half a turn from an
			// elliptic hole with the same centre, radius and elapsed time.
			mXAnt = mX; mYAnt = mY;
			mX = posInicial.x - radioMovimientoAdicional * (float)Math.cos(timeTranscurrido / 700.0f);
			mY = posInicial.y - (radioMovimientoAdicional * 0.6f) * (float)Math.sin(timeTranscurrido / 700.0f);
		}
	}
	
	public void asignarMovAdicionalHorizontal(float radio)
	{
		movimientoAdicional = MOV_ADIC_HORIZONTAL;
		radioMovimientoAdicional = radio;
	}

	public void asignarMovAdicionalVertical(float radio)
	{
		movimientoAdicional = MOV_ADIC_VERTICAL;
		radioMovimientoAdicional = radio;
	}

	public void asignarMovAdicionalEliptico(float radio)
	{
		movimientoAdicional = MOV_ADIC_ELIPTICO;
		radioMovimientoAdicional = radio;
	}

	public void asignarMovAdicionalElipticoAlternativo(float radio)
	{
		movimientoAdicional = MOV_ADIC_ELIPTICO_ALTERNATIVO;
		radioMovimientoAdicional = radio;
	}

	
	/**
	 * The hole and the saw touch when their centres are closer than 7 plus the saw's radius.
	 */
	public boolean averiguarSiChoca(Ball sierra)
	{
		BallsPhysics.descartarChoquesEnPrimeraAproximacion(this, sierra);
		
		Position posAgujero = new Position(mX, mY);
		Position posSierra = new Position(sierra.mX, sierra.mY);
		float sumaR = RADIO + sierra.getRadio();
		
		return(BallsPhysics.averiguarSiChocan(posAgujero, posSierra, sumaR));
	}
}
