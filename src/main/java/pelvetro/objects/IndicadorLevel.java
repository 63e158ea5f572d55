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

/**
 * Level indicator for the intro screen: draws the level numbers of the current disc and an arrow
 * that slides onto the current level, then hands over to sub-state 2 after DURACION_ANIMACION ms.
 */
public class IndicadorLevel {
	private GLSurfaceViewJuego mView;
	private static int mTextureID;
	private static FloatBuffer mVertexBuffer;
	private static FloatBuffer mTexCoordBuffer;
	private static CharBuffer mIndexBuffer;
	final int FLOAT_SIZE = 4;
	final int CHAR_SIZE = 2;
	private static Context sContext = null;
	private TextoFD texto;
	private int num1=0, num2=0, num3=0;
	private int indiceFlecha=0;
	public boolean visible;
	private long timeCreacion;  
	private int numNivel;
	private static final int DURACION_ANIMACION = 3000;
	
	//Altura en pantalla de cada numero
	private static final float ALTURA1 = 100;
	private static final float ALTURA2 = 75;
	private static final float ALTURA3 = 50;
	
	private String cadena;
	
	public IndicadorLevel(GLSurfaceViewJuego view, int numeroNivel){
		mView = view;
		texto = new TextoFD(mView);
		visible = true;
		
		numNivel = numeroNivel;
		// numeroNivel is 1-based, and so are the disc numbers in the SelectorNivel tables, hence
		// the -1 offsets; level 0 would index -1 and throw.
		int numDisco = SelectorNivel.vectorDiscodelaPantalla[numNivel-1];
		num1 = SelectorNivel.vectorPrimeraPantallaDelDisco[numDisco-1];
		
		// A disc holds one to three screens, numbered consecutively from num1; a zero in num2 or
		// num3 means that slot is not drawn.
		if (SelectorNivel.vectorNumPantallasDelDisco[numDisco-1] >= 2) { 
			num2 = num1+1; 
		}
		if (SelectorNivel.vectorNumPantallasDelDisco[numDisco-1] == 3) { 
			num3 = num2+1; 
		}
		
		anyadirNumero(num1, ALTURA1);
		if (num2 != 0) anyadirNumero(num2, ALTURA2);
		if (num3 != 0) anyadirNumero(num3, ALTURA3);
		
		timeCreacion = System.currentTimeMillis();

		
	}
	
	public void Render(GL10 gl) {
		if (visible) {
			// Elapsed time is measured from the view's sub-state start, not from timeCreacion.
			long timeTranscurrido = System.currentTimeMillis()-mView.timeSubestadoIntroLevel;
			
			// Once the animation time is over, this frame still draws, and later frames are
			// skipped.
			if (timeTranscurrido > DURACION_ANIMACION) { 
				mView.setSubEstado(GLSurfaceViewJuego.SUBESTADO_JUGANDO_ACCION);
				mView.mIndicadorLevel.visible = false;
			}
			
			//Escribir el nivel en el centro
			texto.Render(gl);
			
			//Pintar la flecha en una cierta posición pos.
			Position pos = new Position(25f, ALTURA1- (numNivel-num1)*25);
			
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureID);
			
			gl.glPushMatrix();
			gl.glLoadIdentity();
			// On the disc's first level the arrow starts in place and only flickers; otherwise it
			// slides down 25 units during the first half, then flickers. |cos(2*pi*t/3000)| gives
			// two full flicker cycles over the 3000 ms, e.g. at t=750 the scale is 0.
			if (num1==numNivel || timeTranscurrido >= DURACION_ANIMACION/2) {
				gl.glTranslatef(pos.x, pos.y, 0.0f);
				gl.glScalef(1, (float)Math.abs(Math.cos(2*(float)Math.PI*timeTranscurrido/DURACION_ANIMACION)),1);
			}
			else { gl.glTranslatef(pos.x, pos.y+25f-25f*timeTranscurrido/(DURACION_ANIMACION/2), 0.0f); }
			gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
			gl.glPopMatrix();
		}
		

	}
	
	public static void setContext(Context context) {
		sContext = context;
	}
	
	
	
	//Al cargar todo
	public static void Initialize(GL10 gl) {
			float[] sVertexValues = new float[] {
					//x   y     z
					-20f,-14f,0.1f, 
					20f,-14f,0.1f,
					-20f,14f,0.1f,
					20f,14f,0.1f, 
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
					// Index 0 stays at its default value 0, giving triangles 0,1,2 and 1,2,3.
					sIndexValues[1] = 1;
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
			
			// This needs a live GL context, so Initialize must run on the GL thread before any
			// Render.
			mTextureID = CargaInicial.cargarTextura(R.drawable.flecha128x64);
	}
	/**
	 * Numbers are centred at x=50; two-digit numbers place their digits at 42.5 and 59.5. Numbers
	 * of three or more digits draw only their first two digits.
	 */
	private void anyadirNumero(int numero, float yaltura) {
		String cadenaNumero = String.valueOf(numero);
		if (numero < 10) {
			texto.anyadirCaracter(cadenaNumero.charAt(0),0.5f*100,yaltura,3.5f);
		}else {
			texto.anyadirCaracter(cadenaNumero.charAt(0),0.5f*100-7.5f,yaltura,3.5f);
			texto.anyadirCaracter(cadenaNumero.charAt(1),0.5f*100+9.5f,yaltura,3.5f);
		}
	}
	
}
