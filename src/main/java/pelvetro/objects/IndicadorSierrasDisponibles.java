package pelvetro.objects;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import pelvetro.frozendeath.GLSurfaceViewJuego;
import pelvetro.frozendeath.R;

/**
 * Draws one green LED per available saw, stacked upward on a shared static quad.
 */
public class IndicadorSierrasDisponibles {
	private GLSurfaceViewJuego mView;

	final int FLOAT_SIZE = 4;
	final int CHAR_SIZE = 2;
	private static Context sContext = null;
	
	private static int mTextureID;
	private static FloatBuffer mVertexBuffer;
	private static FloatBuffer mTexCoordBuffer;
	private static CharBuffer mIndexBuffer;
	
	
	public IndicadorSierrasDisponibles(GLSurfaceViewJuego view) {
		mView = view;
	}

	public static void setContext(Context context) {
		sContext = context;
	}
	
	public static void Initialize(GL10 gl) {
		float[] sVertexValues = new float[] {
				//x y  z
				-1f,-1f,0.1f, 
				1f,-1f,0.1f,
				-1f,1f,0.1f,
				1f,1f,0.1f, 
		};
		
		float[] sTexCoordValues = new float[] {
				//u   v
				0,1,
				1,1,
				0,0,
				1,0
		};
		
		//Indices de los triangulos que forman al cuadrado.  Para que dibuje el primer triangulo coge la tabla y coge 0,1,2. Y asige su vertice 0, su vertice 1 y su vertice 2. y dibuja con el segundo triangulo, el 1,2,3, y asigna el vertice 1, el vertice 2 y el vertice 3 
		char[] sIndexValues = new char[6];
				sIndexValues[1] = 1;
				// Index 0 keeps its default 0, so the quad is triangles 0,1,2 and 1,2,3.
				sIndexValues[2] = 2;
				sIndexValues[3] = 1;
				sIndexValues[4] = 2;
				sIndexValues[5] = 3;

		//Vertex *4 porque cada vertex es un float y eso ocupa 4 bytes
		ByteBuffer ChVbb = ByteBuffer.allocateDirect(sVertexValues.length * 4);
		ChVbb.order(ByteOrder.nativeOrder());
		mVertexBuffer = ChVbb.asFloatBuffer(); //Le dico que los datos del buffer seran flotantes
		
		ByteBuffer ChTCbb = ByteBuffer.allocateDirect(sTexCoordValues.length * 4);
		ChTCbb.order(ByteOrder.nativeOrder());
		mTexCoordBuffer = ChTCbb.asFloatBuffer();
		
		ByteBuffer ChIbb = ByteBuffer.allocateDirect(sIndexValues.length * 2);
		ChIbb.order(ByteOrder.nativeOrder());
		mIndexBuffer = ChIbb.asCharBuffer();
		
		//Ahora tengo que rellena buffer con esos vertex (esto no es lo mismo que lo anterior)
		int i;
		for(i=0;i<sVertexValues.length;i++) {
			mVertexBuffer.put(i, sVertexValues[i]);
		}
		for(i=0;i<sTexCoordValues.length;i++) {
			mTexCoordBuffer.put(i, sTexCoordValues[i]);
		}
		for(i=0 ;i < sIndexValues.length;i++) {
			mIndexBuffer.put(i, sIndexValues[i]);
		} 
		
		// The texture and buffers are static, so every instance shares them; Initialize must run
		// before the first Render.
		mTextureID = CargaInicial.cargarTextura(R.drawable.indicadorledverde32x);
}
	
	public void Render(GL10 gl){
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureID);
			
			gl.glPushMatrix();
			gl.glLoadIdentity();
			// 100/50 is integer division, so x = 2*2 = 4 and y = 1.5*2 = 3.
			gl.glTranslatef(100/50*2f, 75f/50*2f, 0.0f);
			// One LED per available saw. Each LED sits 3 units above the previous one, so the
			// first is at y=6.
			for (int i = 0; i<mView.sierrasDisponibles; i++) {
				gl.glTranslatef(0.0f, 3f, 0.0f);
				gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
			}
			gl.glPopMatrix();
	}
}
