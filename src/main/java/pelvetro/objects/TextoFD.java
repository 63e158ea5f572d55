/*
 * Draws digits as textured quads with OpenGL ES 1.x, cutting each digit from a texture laid out as
 * ten cells of equal width side by side. Initialize must run once, with a current GL context, to
 * fill the static vertex, texture-coordinate and index buffers and load the texture before any
 * Render. Callers add up to 50 characters, each with its own position and scale. Render binds the
 * shared buffers and texture once, and then each character rewrites the shared texture coordinates
 * before drawing its quad. Because these buffers are static, every instance shares them.
 */
package pelvetro.objects;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import pelvetro.ballphysics.Position;
import pelvetro.frozendeath.GLSurfaceViewJuego;
import pelvetro.frozendeath.R;

public class TextoFD {

	
	/**
	 * Fixed at 50 slots; later characters are ignored and none can be removed.
	 */
	private Caracter[] vector;
	private int numCaracteres = 0;
	
	/** The buffer holding the vertices */
	private static FloatBuffer mVertexBuffer;
	/** The buffer holding the texture coordinates */
	private static FloatBuffer mTexCoordBuffer;
	/** The buffer holding the indices */
	private static CharBuffer mIndexBuffer;
	
	/** The initial texture coordinates (u, v) */
	static float sTexCoordValues[] = { 
		0.0f, 1.0f,
		1.0f, 1.0f,
		0.0f, 0.0f,
		1.0f, 0.0f
	};

	private static Context sContext;
	private static int mTextureID;
	
	final int FLOAT_SIZE = Float.SIZE / 8;
    final int CHAR_SIZE = Character.SIZE / 8;

    public GLSurfaceViewJuego mView;

	public TextoFD(GLSurfaceViewJuego view) {
		mView = view;
		vector = new Caracter[50];
	}
	
	public void anyadirCaracter(char caracter, float x, float y, float escala) {
		// When every slot is used, the character is dropped without error.
		if (numCaracteres != vector.length) {
			vector[numCaracteres] = new Caracter(caracter, x, y, escala);
			numCaracteres++;
		}
	}
	
	public static void Initialize(GL10 gl) {
		/** The initial vertex definition */
		float sVertexValues[] = { 
				-1.25f, -4.25f, .1f, //Bottom Left
				4.75f, -4.25f, .1f, //Bottom Right
				-1.25f, 4.25f, .1f, //Top Left
				4.75f, 4.25f, .1f, //Top Right
		};
		
		/** The initial indices definition */
		char sIndexValues[] = {
			0, 1, 2, // Triangle 1
			1, 2, 3// Triangle 2
		};

		// Floats take 4 bytes and index chars take 2; native order is needed because GL reads this
		// memory directly. The quad is 6 units wide (-1.25 to 4.75) and 8.5 tall before scaling.
		mVertexBuffer = ByteBuffer.allocateDirect(sVertexValues.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		mTexCoordBuffer = ByteBuffer.allocateDirect(sTexCoordValues.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		mIndexBuffer = ByteBuffer.allocateDirect(sIndexValues.length * 2).order(ByteOrder.nativeOrder()).asCharBuffer();

		// Absolute puts leave each buffer's position at 0, so GL reads from the start without a
		// flip.
		for (int i = 0; i < sVertexValues.length; i++)
			mVertexBuffer.put(i, sVertexValues[i]);
		for (int i = 0; i < sTexCoordValues.length; i++)
			mTexCoordBuffer.put(i, sTexCoordValues[i]);
		for (int i = 0; i < sIndexValues.length; i++)
			mIndexBuffer.put(i, sIndexValues[i]);

		// The id is static, so every TextoFD draws from the one texture loaded here.
		mTextureID = CargaInicial.cargarTextura(R.drawable.numerosaceroliberation512x64);
	}

	public void Render(GL10 gl) {
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureID);
		// Buffers and texture are bound once; each character then changes only the texture
		// coordinates and the matrix.
		for (int i = 0; i < numCaracteres; i++)
			vector[i].Render(gl);
	}

	public static void setContext(Context context) {
        sContext = context;
    }
	
	/////////////////////////////////////////////////////////////////////////
	//--------------------------- OBJETOS --------------------------------//
	/////////////////////////////////////////////////////////////////////////
	
	class Caracter {
		public char caracter;
		public Position pos;
		public float escala;
		
		public Caracter(char caracter, float x, float y, float escala) {
			this.caracter = caracter;
			this.pos = new Position(x, y);
			this.escala = escala;
		}
		
		public void Render(GL10 gl) {
			// Characters outside '0' to '9' draw nothing; the others are unaffected, since each
			// one has its own position.
			if (caracter >= '0' && caracter <= '9') {
		        // Set the texture coordinates to the correct values in the sprite sheet.
		        sTexCoordValues[0] = sTexCoordValues[4] = (caracter-'0') * 0.1f;//Left
		        sTexCoordValues[2] = sTexCoordValues[6] = (caracter-'0'+1) * 0.1f;//Right

		        
		        // Rebuffer the data with the correct values.
				for (int i = 0; i < sTexCoordValues.length; i++)
					mTexCoordBuffer.put(i, sTexCoordValues[i]);
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer);
					
				gl.glPushMatrix();
				// Loading the identity discards the caller's current transform, so pos is not
				// relative to any parent transform; push and pop restore the caller's matrix
				// afterwards.
				gl.glLoadIdentity();
	            gl.glTranslatef(pos.x, pos.y, 0.0f);
	            // Scaling happens about the translated point, which lies near the quad's left
	            // edge; for example, escala 0.5 gives a 3 by 4.25 quad.
	            gl.glScalef(escala, escala, 1.0f);
	            // Six 16-bit indices make the quad's two triangles.
	            gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
	            gl.glPopMatrix();
			}

		}
	}
	
}
