package pelvetro.objects;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import pelvetro.ballphysics.Position;
import pelvetro.frozendeath.R;

/**
 * Life bar over the mask: a background, a red bar for the life at show time, and a green bar that
 * drains toward the mask's current life, then hides.
 */
public class IndicadorVida {
	private MascaraFD mascara;
	private static int sTextureIDFondo;
	private static int sTextureIDRojo;
	private static int sTextureIDVerde;
	private static FloatBuffer mVertexBuffer;
	private static FloatBuffer mTexCoordBuffer;
	private static CharBuffer mIndexBuffer;
	final int FLOAT_SIZE = 4;
	final int CHAR_SIZE = 2;
	private static Context sContext = null;
	
	private static float ancho = 18f;
	private static float alto = 2.5f;
	
	private boolean visible = false;
	private float velocidadDecremento;
	private float vida;
	private float vidainicial = 100f;
	private long time0,time1;
	
	public IndicadorVida(MascaraFD mascara) {
		super();
		this.mascara = mascara;
		visible = false;
	}
	
	public void show(float nuevaVida, float costeEspecial){
		// Non-positive life leaves the bar's state unchanged, including its visibility.
		if (nuevaVida <= 0) {
			
		}
		else {
			vida = nuevaVida; 
			vidainicial = nuevaVida;
			// The drain rate is life units per ms. For a normal special, the draining lasts about
			// costeEspecial/(0.039/60*costeEspecial), roughly 1540 ms whatever the cost; e.g. cost
			// 30 drains 30 units at 0.0195 per ms. When life is at or below the cost, 3/60 per ms
			// empties 100 units in 2 s.
			if (nuevaVida <= costeEspecial) velocidadDecremento = 3f/60f; //Casi instantaneo
			else velocidadDecremento = 0.039f/60*costeEspecial; //De manera que el tiempo que cueste el especial sea independiente de lo cargado que estaba
			time0 = System.currentTimeMillis();
			time1 = time0;
			
			visible = true;
		}
	}
	
	public static void setContext(Context context) {
		sContext = context;
	}
	
	
	
	//Al cargar todo
	public static void Initialize(GL10 gl) {
			// The quad spans x 0..1 so that glScalef sets its width directly, growing from the
			// left edge.
			float[] sVertexValues = new float[] {
					//x   y     z
					0f,  0f,  0.1f, 
					1f,  0f,  0.1f,
					0f,  alto,  0.1f,
					1f,  alto,  0.1f,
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
					// Index 0 keeps its default 0, completing triangle 0,1,2.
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
			
			sTextureIDFondo  = CargaInicial.cargarTextura(R.drawable.indicadorvidafondo);
			sTextureIDRojo   = CargaInicial.cargarTextura(R.drawable.indicadorvidarojo);
			sTextureIDVerde = CargaInicial.cargarTextura(R.drawable.indicadorvidaverde);
	}
	
	private void actualizarVida(){
		time0 = time1;
		time1 = System.currentTimeMillis();
		// The decrement uses the real time between frames, so the drain speed does not depend on
		// frame rate.
		vida -= (time1-time0)*velocidadDecremento;
		if (vida < 0f) vida = 0;
		// The bar hides once its shown life reaches the mask's life.
		if (vida <= mascara.getVidaMascara()) {
			visible = false;
		}
	}
	
	public void Render(GL10 gl) {
		if (visible) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer);
			
			Position pos = new Position(mascara.mX - ancho/2, mascara.mY+11f);
			// The y is clamped so the bar stays below y=150 minus its height.
			if (pos.y > 150-alto) pos.y = 150-alto;
			
			//Fondo
			gl.glBindTexture(GL10.GL_TEXTURE_2D, sTextureIDFondo);
			gl.glPushMatrix();
			gl.glLoadIdentity();
			gl.glTranslatef(pos.x, pos.y, 0.0f);
			gl.glScalef(ancho,1f,1);
			gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
			gl.glPopMatrix();
			
			//Vida roja
			gl.glBindTexture(GL10.GL_TEXTURE_2D, sTextureIDRojo);
			gl.glPushMatrix();
			gl.glLoadIdentity();
			gl.glTranslatef(pos.x+0.5f, pos.y+0.35f, 0.0f);
			// A life of 110 fills the full width of 18; at 100 the bar is 16.4 wide.
			gl.glScalef(vidainicial*ancho/110f,0.7f,1);
			gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
			gl.glPopMatrix();
			
			//Vida verde
			gl.glBindTexture(GL10.GL_TEXTURE_2D, sTextureIDVerde);
			gl.glPushMatrix();
			gl.glLoadIdentity();
			gl.glTranslatef(pos.x+0.4f, pos.y+0.35f, 0.0f);
			gl.glScalef(vida*ancho/110f,0.7f,1);
			gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
			gl.glPopMatrix();
			
		    // This update runs after drawing, so the first frame shows the full starting life.
		    this.actualizarVida();
		}
	}
}
