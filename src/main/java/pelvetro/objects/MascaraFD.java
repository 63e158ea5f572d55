/*
 * Models the mask as a physics ball of radius 8, drawn as a textured square with a life bar.
 * Initialize must run once with a GL context before any Render, because it fills the static
 * vertex, texture-coordinate and index buffers and loads the texture that every instance shares.
 * inicializarParaNivel restores full life and the start position for each level. cortarMascara
 * lowers life at most once per 200 ms window and passes the change to the life indicator, which
 * Render draws after the mask.
 */
package pelvetro.objects;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import pelvetro.ballphysics.Ball;
import pelvetro.frozendeath.GLSurfaceViewJuego;
import pelvetro.frozendeath.R;

public class MascaraFD extends Ball
{	
	/**
	 * Collision radius handed to Ball; the drawn quad extends 1.2 times it from the centre, so it
	 * is 19.2 units wide against a 16-unit ball.
	 */
	private static final float RADIO = 8f;
	
	final int FLOAT_SIZE = 4;
    final int CHAR_SIZE = 2;
	
	private static FloatBuffer  mVertexBuffer;
	private static CharBuffer   mIndexBuffer;
	private static FloatBuffer  mTexCoordBuffer;
	
    private static int   mTextureID;
    public  long  mIATime_InicioMovimiento;
    public int mIATime_Duracion;
    
    private long timeUltimoCorte = 0;
    public float vidaMascara = 100.0f;
    
    
    GLSurfaceViewJuego mView;
    
    public MascaraFD(GLSurfaceViewJuego view, float posX, float posY) 
    {
    	super(posX, posY, RADIO, 1000, 0.2f);
    	this.mW2D = 0;
    	this.mV = 0;
    	this.mAng = 0;
    	indicadorVida = new IndicadorVida(this);
    	
    	mView = view;
    }
    
    private static Context sContext;

    public static void setContext(Context context)
    {
        sContext = context;
    }

    public static void Initialize(GL10 gl)
    {
    	float[] sVertexValues = 
        {
        		-RADIO*1.2f, -RADIO*1.2f, 0.1f,
        		 RADIO*1.2f, -RADIO*1.2f, 0.1f,
        		-RADIO*1.2f,  RADIO*1.2f, 0.1f,
        		 RADIO*1.2f,  RADIO*1.2f, 0.1f
        };

        float[] sTexCoordValues = 
        {
                0, 1,
                1, 1,
                0, 0,
                1, 0
        };

        char[] sIndexValues = 
        { 
                0, 1, 2, 1, 2, 3 
        };

        mVertexBuffer = ByteBuffer.allocateDirect(sVertexValues.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        mTexCoordBuffer = ByteBuffer.allocateDirect(sTexCoordValues.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        mIndexBuffer = ByteBuffer.allocateDirect(sIndexValues.length * 2).order(ByteOrder.nativeOrder()).asCharBuffer();

        int i;
        // Absolute put(index, value) writes leave each buffer's position at 0, so GL reads from
        // the start.
        for( i = 0; i < sVertexValues.length; i++ )
        	mVertexBuffer.put(i, sVertexValues[i]);
        for( i = 0; i < sTexCoordValues.length; i++ )
        	mTexCoordBuffer.put(i, sTexCoordValues[i]);
        for( i = 0; i < sIndexValues.length; i++ )
        	mIndexBuffer.put(i, sIndexValues[i]);
        
        mTextureID=CargaInicial.cargarTextura(R.drawable.mascara1res128x);

    }
    
    @Override
    public void Render(GL10 gl)
    {	
		float x = this.mX;
		float y = this.mY;
		float ang = this.mAlpha2D;
	        
	    gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
	    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer);
	    gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureID);
	    
        // Pintamos la mascara una vez; en las pantallas 24, 42 y 43 pintaremos dos.
	    gl.glPushMatrix();
        gl.glLoadIdentity();
        gl.glTranslatef(x, y, 0.0f);
        // Rotating about -z reverses the sense of mAlpha2D compared with a rotation about +z.
        gl.glRotatef(ang, 0, 0, -1);//rotamos y trasladamos al centro
        
        gl.glDrawElements(GL10.GL_TRIANGLES, 6, 	//num de indices
    			      GL10.GL_UNSIGNED_SHORT, 
    			      mIndexBuffer); 		
        gl.glPopMatrix();
	    
        // En las pantallas 24, 42 y 43...
        if (mView.numPantalla == LVL23andMore.LVL_MASCARA_DOBLE
  				|| mView.numPantalla == LVL23andMore.LVL_MASCARA_DOBLE_2_AGUJEROS_NEGROS
  				|| mView.numPantalla == LVL23andMore.LVL_MASCARA_DOBLE_SOLA_DIFICIL ){
        	// Pintamos otra mascara en la coordenada X opuesta.
        	gl.glPushMatrix();
            gl.glLoadIdentity();
            // The twin is mirrored across x = 50, so a mask at x = 30 gets a copy at 70; it is
            // drawn without the rotation.
            gl.glTranslatef(100 - x,y , 0.0f);
            gl.glDrawElements(GL10.GL_TRIANGLES, 6, 	//num de indices
        			      GL10.GL_UNSIGNED_SHORT, 
        			      mIndexBuffer); 		
            gl.glPopMatrix();
        }
	    
        indicadorVida.Render(gl);
    }
    
    private IndicadorVida indicadorVida; 
    
    // Solo se resta vida si han pasado mas de 200 ms desde la ultima llamada
    public void cortarMascara(float decrementoVidaMascara){
    	
    	long timeActual = System.currentTimeMillis();
    	if(timeActual - timeUltimoCorte > 200 ){
    		
    		// The indicator receives the life before the subtraction, together with the decrement.
    		indicadorVida.show(vidaMascara, decrementoVidaMascara);
    		
    		vidaMascara -= decrementoVidaMascara;
    		// Life is clamped at zero, so 10 with a decrement of 30 becomes 0, not -20.
    		if(vidaMascara < 0){
    			vidaMascara=0;
    		}
    		
    	}
    	// This runs on every call, hit or not. A run of calls less than 200 ms apart keeps moving
    	// the window forward, so only the first call in the run subtracts life.
    	timeUltimoCorte = timeActual;
    	
    }
    
    public void inicializarParaNivel( int numNivel ) {
    	
    	vidaMascara = 100.0f;

    	mX = 50.0f;
        mY = 125.0f;
    	mAlpha2D = 0.0f;
    	mW2D = 0.0f;
    	
    	// The previous position is set to the new one, so no state from the last level's final
    	// position carries over.
    	mXAnt = mX;
    	mYAnt = mY;
    	    	
    }
    
    public float getVidaMascara(){
    	return vidaMascara;
    }
    
    
}
