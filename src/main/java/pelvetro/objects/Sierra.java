/*
 * Draws a circular saw obstacle that behaves as a Ball with radius 7, mass 150 and elasticity 0.2.
 * Initialize builds one quad and six textures shared by all instances and must run before any
 * Render. Each Render draws that quad three times at the ball's position: a slightly offset
 * shadow, an unrotated inner part, and an outer ring turned by mAlpha2D whose texture depends on
 * the state set through setEstado.
 */
package pelvetro.objects;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import pelvetro.ballphysics.Ball;
import pelvetro.frozendeath.R;

public class Sierra extends Ball {
	
	// Los buffers se crean una única vez para todas las instancias de la clase
	final int FLOAT_SIZE = 4;
	final int CHAR_SIZE = 2;

	private static Context sContext;

	/**
	 * Shared 14 by 14 quad, texture coordinates and indices, built once by Initialize for every
	 * saw.
	 */
	private static FloatBuffer sVertexBuffer;
	private static FloatBuffer sTexCoordBuffer;
	private static CharBuffer sIndexBuffer;

	/**
	 * Four outer textures chosen by estado, plus the inner part and the shadow.
	 */
	private static int sTextureIDExterior0;
	private static int sTextureIDExterior1;
	private static int sTextureIDExterior2;
	private static int sTextureIDExterior3;
	private static int sTextureIDInterior;
	private static int sTextureIDSombra;
	
	/**
	 * Picks the outer texture, 0 to 3; setEstado keeps it in that range.
	 */
	private int estado;
	
    /**
     * Serves both as the collision radius and as half the side of the drawn quad, so the image
     * matches the ball.
     */
    private static final float RADIO =  7;
    
    //-----------------------------------------------------------------------------------

    public Sierra(float posX1, float posY1) {
        // Passes the fixed radius, mass 150 and elasticity 0.2 to Ball, then sets mW2D, mV and
        // mAng and starts in state 0.
        super(posX1, //x
        		posY1, //y
        		RADIO, //radio
        		150,//masa
        		0.2f);//elastico
        this.mW2D=500f;
        this.mV=0;
        this.mAng=1;
        estado = 0;
    }
    
    //-----------------------------------------------------------------------------------
    
	public static void setContext(Context context) {
		sContext = context;
	}
	
    //-----------------------------------------------------------------------------------
    
    public static void Initialize(GL10 gl) {
    	// Buffers to be passed to gl*Pointer() functions
		// must be direct, i.e., they must be placed on the
		// native heap where the garbage collector cannot
		// move them.
		//
		// Buffers with multi-byte datatypes (e.g., short, int, float)
		// must have their byte order set to native order
		float[] sVertexValues= {	-RADIO, -RADIO, 0.1f, RADIO, -RADIO, 0.1f,
								-RADIO, RADIO, 0.1f, RADIO, RADIO,  0.1f
        					  };
		float[] sTexCoordValues = {0.0f, 1.0f, 1.0f, 1.0f, 
								   0.0f, 0.0f, 1.0f, 0.0f};

		// Index 0 stays zero, so the indices form triangles 0-1-2 and 1-2-3 over the quad.
		char[] sIndexValues = new char[6];
		sIndexValues[1] = 1;
		sIndexValues[2] = 2;
		sIndexValues[3] = 1;
		sIndexValues[4] = 2;
		sIndexValues[5] = 3;
        
		// Direct native-order buffers sized at 4 bytes per float and 2 per char; the char indices
		// match GL_UNSIGNED_SHORT.
		sVertexBuffer = ByteBuffer.allocateDirect(sVertexValues.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		sTexCoordBuffer = ByteBuffer.allocateDirect(sTexCoordValues.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		sIndexBuffer = ByteBuffer.allocateDirect(sIndexValues.length*2).order(ByteOrder.nativeOrder()).asCharBuffer();
		
		int i;
		
		for(i = 0; i < sVertexValues.length; i++) {
			sVertexBuffer.put(i, sVertexValues[i]);
		}
		for(i = 0; i < sTexCoordValues.length; i++) {
			sTexCoordBuffer.put(i, sTexCoordValues[i]);
		}
		for(i = 0; i < sIndexValues.length; i++) {
			sIndexBuffer.put(i, sIndexValues[i]);
		}
		
		// All six textures are loaded once here; Render only binds them.
		sTextureIDSombra = CargaInicial.cargarTextura(R.drawable.sierracentralsombra);
		sTextureIDInterior = CargaInicial.cargarTextura(R.drawable.sierracentralinterior);
		sTextureIDExterior0 = CargaInicial.cargarTextura(R.drawable.sierracentralexterior0);
		sTextureIDExterior1 = CargaInicial.cargarTextura(R.drawable.sierracentralexterior1);
		sTextureIDExterior2 = CargaInicial.cargarTextura(R.drawable.sierracentralexterior2);
		sTextureIDExterior3 = CargaInicial.cargarTextura(R.drawable.sierracentralexterior3);
		
    }
    
    //-----------------------------------------------------------------------------------
    
    public static void InitializeRender(GL10 gl) {
    }
    
    //-----------------------------------------------------------------------------------
    
	@Override
	public void Render(GL10 gl) {
		// Position and angle are read once so all three layers use the same values.
		float x = mX;
		float y = mY;
		float alpha = mAlpha2D;
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, sVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, sTexCoordBuffer);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, sTextureIDSombra);			 
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// The shadow is offset by 1 in x and -0.33 in y and turns with the blade.
		gl.glTranslatef(	1+x, y-0.33f, 0);	 
		gl.glRotatef(alpha, 0, 0, -1) ;
		gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, sIndexBuffer);	 
		gl.glPopMatrix();


		
		// The inner part is drawn without rotation, reusing the vertex and texture pointers set
		// for the shadow.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, sTextureIDInterior);			 
		gl.glPushMatrix();
    	gl.glLoadIdentity();
    	gl.glTranslatef(x, y, 0);	 
		 
      	gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, sIndexBuffer);	 
      	gl.glPopMatrix();
		 

        // Exactly one of the four textures is bound, since estado is kept within 0 to 3.
        if (estado == 0) gl.glBindTexture(GL10.GL_TEXTURE_2D, sTextureIDExterior0);
        if (estado == 1) gl.glBindTexture(GL10.GL_TEXTURE_2D, sTextureIDExterior1);
        if (estado == 2) gl.glBindTexture(GL10.GL_TEXTURE_2D, sTextureIDExterior2);
        if (estado == 3) gl.glBindTexture(GL10.GL_TEXTURE_2D, sTextureIDExterior3);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glTranslatef(x, y, 0);	
		// The outer ring is drawn last, on top, turned by alpha degrees about the negative z axis.
		gl.glRotatef(alpha, 0, 0,-1) ;
		gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, sIndexBuffer);	 
		gl.glPopMatrix();
	}
	
	public void setEstado (int numEstado){
		// Values outside 0 to 3 are ignored and the current state stays.
		if (numEstado>=0 && numEstado<=3 )
			this.estado = numEstado;
	}

	public int getEstado(){
			return this.estado;
	}
}
