package pelvetro.objects;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import pelvetro.ballphysics.Ball;
import pelvetro.ballphysics.Ctes;
import pelvetro.frozendeath.R;

/**
 * Player ball drawn as a shadow quad plus a metal quad, both rotated by mAlpha2D.
 */
public class Player extends Ball {

	// Comunes 
    private static FloatBuffer mVertexBuffer;
    private static FloatBuffer mTexCoordBuffer;
    private static CharBuffer mIndexBuffer;
    private static int mTextureMetal;
    private static int mTextureSombra;
    /**
     * Static setter, so one context is shared by all players.
     */
    private static Context sContext;

    final int FLOAT_SIZE = 4; //Tamaño de un float en bytes
	final int CHAR_SIZE = 2; //Tamaño de un char en bytes

	public long mUltimaColision;
	
	/**
	 * Half the side of the drawn quad. The same value is passed to Ball as the radius, so the
	 * sprite matches the collision size.
	 */
	private static final float RADIO = 8.5f;
	
	public static void setContext(Context context){
		sContext = context;
	}
	
	/**
     * Constructor. Set the handler instances.
     */
    public Player(float posX, float posY) {
    	super(posX, posY, RADIO, 150, 0.2f);
    	mW2D = 250f;
    	mTipoTraslacion = Ctes.TRASLACION_DIRIGIDA;
    	// Sets the previous position slightly behind the start position, at (-10, -3) from it.
    	mXAnt = posX - 10f;
    	mYAnt = posY - 3f;
    }

    /**
     * Must run before Render. The buffers and textures are static and shared by every Player.
     */
    public static void Initialize(GL10 gl){
		float sVertexValues[] = {
				-RADIO,-RADIO,0.1f,
				 RADIO,-RADIO,0.1f,
				-RADIO, RADIO,0.1f,
				 RADIO, RADIO,0.1f
		};

		// Mantener el "y" positivo para saber que hacia arriba esta la textura.
        // Es importante que toda la textura tenga esta coordenada si no tendremos TEXTURE FAULT!!
        // Hay que mantenerlo para todas las coordenadas de textura que se pongan!!!
        float sTexCoordValues[] = {
        /* 0 */ 0.0f,1.0f,
        /* 1 */ 1.0f,1.0f,
        /* 2 */ 0.0f,0.0f,
        /* 3 */ 1.0f,0.0f
        };

        // Para dibujar dos triangulitos con los 4 puntos
        char sIndexValues[] = {
        		0,1,2,
        		1,2,3
        };

        // Native order direct buffers, written by absolute put so the position stays at 0 for GL.
        mVertexBuffer = ByteBuffer.allocateDirect(sVertexValues.length * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer();

        mTexCoordBuffer = ByteBuffer.allocateDirect(sTexCoordValues.length * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer();

        mIndexBuffer = ByteBuffer.allocateDirect(sIndexValues.length * 2)
        .order(ByteOrder.nativeOrder())
        .asCharBuffer();

        for (int i=0; i < sVertexValues.length; i++) {
          mVertexBuffer.put(i, sVertexValues[i]);
        }
        
        for (int j=0; j < sTexCoordValues.length; j++) {
          mTexCoordBuffer.put(j, sTexCoordValues[j]);
        }

        for (int j=0; j < sIndexValues.length; j++) {
          mIndexBuffer.put(j, sIndexValues[j]);
        }

        mTextureMetal = CargaInicial.cargarTextura(R.drawable.sierrajugadormetal);
        mTextureSombra = CargaInicial.cargarTextura(R.drawable.sierrajugadorsombra);
	}

	public static void InitializeRender(GL10 gl){

	}

	@Override
	public void Render(GL10 gl){
		// Copied once so the shadow and the ball use the same position and angle in this frame.
		float x = mX;
		float y = mY;
		float alpha = mAlpha2D;
		
		// Sombra
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureSombra);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
	    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer);
        gl.glPushMatrix();
        gl.glLoadIdentity();
        // The shadow is offset right by 1 and down by 0.33 so it shows under the ball.
        gl.glTranslatef(1 + x, y - 0.33f, 0);  // Sombra desplazada respecto a la bola

        // Rotating about -z turns a positive alpha clockwise.
        gl.glRotatef(alpha, 0, 0, -1);
        gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
        gl.glPopMatrix();

        // Bola
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureMetal);
        // The vertex and texcoord pointers set for the shadow are still bound and are reused here.
        // Only the texture changes.
        gl.glPushMatrix();
        gl.glLoadIdentity();
        gl.glTranslatef(x, y, 0);
        gl.glRotatef(alpha, 0, 0, -1);
        gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
        gl.glPopMatrix();
        
	}

}
