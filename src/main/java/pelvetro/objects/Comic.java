/*
 * Shows comic pages full screen, one at a time, and moves through a range of pages as the player
 * taps. A range is set either from a disc number, looked up in the hojas table of page counts and
 * first pages, or from explicit first and last pages. Each call sets the view to the comic state.
 * Render draws the current page and stores the highest page seen below 100 in the
 * "ultimaHojaMostrada" file. gestionarPulsacion and paginaSiguiente advance the page and, past the
 * last one, set the view to the state the caller asked for. Page 7 doubles as a prompt to rate the
 * game, and page 100 offers two choices by tap area.
 */
package pelvetro.objects;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import pelvetro.ballphysics.Position;
import pelvetro.frozendeath.GLSurfaceViewJuego;
import pelvetro.frozendeath.R;
import pelvetro.frozendeath.Recursos;

public class Comic {
	private static FloatBuffer sVertexBuffer;
	private static FloatBuffer sTexCoordBuffer;
	private static CharBuffer sIndexBuffer;
	private static Context sContext;
	private int mTextureID = -1;
	/**
	 * -1 means no page has been set, and Render then draws nothing; numUltimaHoja holds the
	 * inclusive end of the current range.
	 */
	private int numHojaActual = -1;
	private int numUltimaHoja = -1;
	private int mSiguienteEstado;

	/**
	 * Static, so it is shared by every Comic instance and stays set between calls until it is
	 * cleared or replaced.
	 */
	private static int ultimoDiscoMostrado = -1;
	// {X,Y} donde X es el número de hojas a mostrar e Y es el número de la primera hoja.
	private static int[][] hojas = { {3,1}, {2,4}, {2,6}, {1,8}, {2,9,2}, {1,11}, {1,12}, {1,13}, {1,14}, {2,15},
		 {1,17}, {0,0}, {4,18}, {1,22}, {2,23}, {1,25}, {1,26}, {0,0}, {1,27}, {1,28}, {1,29}, {1,30}, {0,0},{7,31}};
	
	private GLSurfaceViewJuego mView;
	
	public Comic(GLSurfaceViewJuego view){
		mView = view;
	}
	
	/**
	 * discoElegido must be 1 to 24, because it indexes hojas at discoElegido - 1. Calling twice in
	 * a row with the same disc goes straight to siguienteEstado, except for disc 24.
	 * ultimoDiscoMostrado is updated even for discs whose entry has a page count of 0.
	 */
	public void mostrarHojas(int discoElegido, int siguienteEstado) {
		// Si el disco ya se mostró la última vez (salvo el 24), no se repite el comic
		if (discoElegido == ultimoDiscoMostrado && discoElegido != 24){
			mView.setEstado(siguienteEstado);
		} else {
			ultimoDiscoMostrado = discoElegido;
			// Algunos discos no tienen comic asociado, los discos 12, 18 y 23.
			if (hojas[discoElegido - 1][0] == 0) {
				mView.setEstado(siguienteEstado);
			} else {
				// Example: disc 13 reads {4,18}, so the pages run from 18 to 18 + 4 - 1 = 21.
				numHojaActual = hojas[discoElegido - 1][1];
				numUltimaHoja = hojas[discoElegido - 1][1] + hojas[discoElegido - 1][0] - 1;
				mSiguienteEstado = siguienteEstado;
				mView.setEstado(GLSurfaceViewJuego.ESTADO_COMIC);
			}
		}
	}

	/**
	 * Both page numbers are inclusive. Clearing ultimoDiscoMostrado means the next disc-based call
	 * shows that disc's pages even if it was the last disc shown.
	 */
	public void mostrarHojas(int numHojaInicioMostrar, int numHojaFinalMostrar, int siguienteEstado) {
		numHojaActual = numHojaInicioMostrar;
		numUltimaHoja = numHojaFinalMostrar;
		mSiguienteEstado = siguienteEstado;
		ultimoDiscoMostrado = -1;
		mView.setEstado(GLSurfaceViewJuego.ESTADO_COMIC);
	}
	
	/**
	 * Every call clears the screen, frees the previous page texture and loads the current page
	 * again, so repeated renders of one page do not pile up textures.
	 */
	public void Render(GL10 gl) {
		if (numHojaActual != -1) {
			gl.glClearColor(0f, 0f, 0f, 0f);
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

			// Descargamos la textura anterior
			if (mTextureID != -1)
				deleteTextures(gl);
			// cargarImagen falls back to the comic07 texture for numbers without a drawable of
			// their own, so an out-of-range page still draws something.
			mTextureID = cargarImagen(numHojaActual);

			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, sVertexBuffer);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, sTexCoordBuffer);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureID);

			gl.glPushMatrix();
			gl.glLoadIdentity();
			gl.glDrawElements(GL10.GL_TRIANGLES, 2 * 3,	GL10.GL_UNSIGNED_SHORT, sIndexBuffer);
			gl.glPopMatrix();

			// Guardo como "ultima hoja mostrada" el máximo de lo que hay en disco y lo que se muestra ahora.
			int valorAlmacenado = Recursos.leerFicheroUnEntero("ultimaHojaMostrada");
			// Stores only increases, and never page 100 or higher. Example: with 5 stored, showing
			// page 8 writes 8, and showing page 100 or page 3 writes nothing.
			if (numHojaActual > valorAlmacenado && numHojaActual < 100) {
				Recursos.escribirFicheroUnEntero("ultimaHojaMostrada", numHojaActual);
			}

		}
	}

	/**
	 * Fills the shared buffers for a 100-by-150 quad whose corner sits at the origin, with the
	 * whole texture mapped onto it. This must run before any Render.
	 */
	public static void Initialize(GL10 gl) {
		float[] lVertexValues = new float[] { 
				0.00f, 0.00f, 0.1f, 
				100.0f, 0.00f, 0.1f, 
				0.00f, 150.0f, 0.1f,
				100.0f, 150.0f, 0.1f };

		float[] lTexCoordValues = new float[] { 
				0.00f, 1.00f, 
				1.00f, 1.00f, 
				0.00f, 0.00f,
				1.00f, 0.00f };

		char[] lIndexValues = new char[] { 
				0, 1, 2, 
				1, 2, 3 };

		sVertexBuffer = ByteBuffer
				.allocateDirect(lVertexValues.length *4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		sTexCoordBuffer = ByteBuffer
				.allocateDirect(lTexCoordValues.length*4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		sIndexBuffer = ByteBuffer.allocateDirect(lIndexValues.length * 2)
				.order(ByteOrder.nativeOrder()).asCharBuffer();

		for (int i = 0; i < lVertexValues.length; i++) {
			sVertexBuffer.put(i, lVertexValues[i]);
		}
		for (int i = 0; i < lTexCoordValues.length; i++) {
			sTexCoordBuffer.put(i, lTexCoordValues[i]);
		}
		for (int i = 0; i < lIndexValues.length; i++) {
			sIndexBuffer.put(i, lIndexValues[i]);
		}
	}
	
	public static void setContext(Context context){
		sContext = context; 
	}	
	
	/**
	 * Any tap advances a normal page. On page 100, only taps with y between 20 and 50 count: x
	 * below 45 resets the level file to 0 and starts disc 1's comic toward the level selector,
	 * while x above 55 advances. Taps elsewhere, and taps on pages above 100, do nothing.
	 */
	public void gestionarPulsacion(Position posClick) {
		
		if (numHojaActual < 100) {
			paginaSiguiente();
		} else if (numHojaActual == 100) {
			if (posClick.x < 45 && posClick.y < 50 && posClick.y > 20) {
				SelectorNivel.escribirFicheroLVL(0);
				mView.mComic.mostrarHojas(1, GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES);
			} else if (posClick.x > 55 && posClick.y < 50 && posClick.y > 20) {
				paginaSiguiente();
			}
		}
	}
	
	/**
	 * Olvida el último disco cuyo comic se ha mostrado.
	 */
	public static void eliminarInformacionUltimoDiscoMostrado() {
		ultimoDiscoMostrado = -1;
	}
	
	/**
	 * Devuelve el número de la última hoja que ha mostrado de tipo comic.
	 * @return Última hoja mostrada de cualquier comic.
	 */
	public static int obtenerUltimaHojaMostrada() {
		return Recursos.leerFicheroUnEntero("ultimaHojaMostrada");
	}
	
	/**
	 * Maps pages 1 to 37 and 100 to their drawables and returns the texture id from
	 * CargaInicial.cargarTextura.
	 */
	private int cargarImagen(int numHoja) {
		return 
		numHoja == 1 ? CargaInicial.cargarTextura(R.drawable.comic01) :
		numHoja == 2 ? CargaInicial.cargarTextura(R.drawable.comic02) :
		numHoja == 3 ? CargaInicial.cargarTextura(R.drawable.comic03) :
		numHoja == 4 ? CargaInicial.cargarTextura(R.drawable.comic04) :
		numHoja == 5 ? CargaInicial.cargarTextura(R.drawable.comic05) :
		numHoja == 6 ? CargaInicial.cargarTextura(R.drawable.comic06) :
		numHoja == 7 ? CargaInicial.cargarTextura(R.drawable.comic07) :
		numHoja == 8 ? CargaInicial.cargarTextura(R.drawable.comic08) :
		numHoja == 9 ? CargaInicial.cargarTextura(R.drawable.comic09) :
		numHoja == 10 ? CargaInicial.cargarTextura(R.drawable.comic10) :
		numHoja == 11 ? CargaInicial.cargarTextura(R.drawable.comic11) :
		numHoja == 12 ? CargaInicial.cargarTextura(R.drawable.comic12) :
		numHoja == 13 ? CargaInicial.cargarTextura(R.drawable.comic13) :
		numHoja == 14 ? CargaInicial.cargarTextura(R.drawable.comic14) :
		numHoja == 15 ? CargaInicial.cargarTextura(R.drawable.comic15) :
		numHoja == 16 ? CargaInicial.cargarTextura(R.drawable.comic16) :
		numHoja == 17 ? CargaInicial.cargarTextura(R.drawable.comic17) :
		numHoja == 18 ? CargaInicial.cargarTextura(R.drawable.comic18) :
		numHoja == 19 ? CargaInicial.cargarTextura(R.drawable.comic19) :
		numHoja == 20 ? CargaInicial.cargarTextura(R.drawable.comic20) :
		numHoja == 21 ? CargaInicial.cargarTextura(R.drawable.comic21) :
		numHoja == 22 ? CargaInicial.cargarTextura(R.drawable.comic22) :
		numHoja == 23 ? CargaInicial.cargarTextura(R.drawable.comic23) :
		numHoja == 24 ? CargaInicial.cargarTextura(R.drawable.comic24) :
		numHoja == 25 ? CargaInicial.cargarTextura(R.drawable.comic25) :
		numHoja == 26 ? CargaInicial.cargarTextura(R.drawable.comic26) :
		numHoja == 27 ? CargaInicial.cargarTextura(R.drawable.comic27) :
		numHoja == 28 ? CargaInicial.cargarTextura(R.drawable.comic28) :
		numHoja == 29 ? CargaInicial.cargarTextura(R.drawable.comic29) :
		numHoja == 30 ? CargaInicial.cargarTextura(R.drawable.comic30) :
		numHoja == 31 ? CargaInicial.cargarTextura(R.drawable.comic31) :
		numHoja == 32 ? CargaInicial.cargarTextura(R.drawable.comic32) :
		numHoja == 33 ? CargaInicial.cargarTextura(R.drawable.comic33) :
		numHoja == 34 ? CargaInicial.cargarTextura(R.drawable.comic34) :
		numHoja == 35 ? CargaInicial.cargarTextura(R.drawable.comic35) :
		numHoja == 36 ? CargaInicial.cargarTextura(R.drawable.comic36) :
		numHoja == 37 ? CargaInicial.cargarTextura(R.drawable.comic37) :
		numHoja == 100 ? CargaInicial.cargarTextura(R.drawable.comic100) :
			 CargaInicial.cargarTextura(R.drawable.comic07);
	}
		
	/**
	 * Resets mTextureID to -1 so Render knows there is nothing left to free.
	 */
	private void deleteTextures(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureID);
		int textureIds[] = new int[1];
		textureIds[0] = mTextureID;
		gl.glDeleteTextures(1, textureIds, 0);
		mTextureID = -1;
	}
	
	private void paginaAnterior() {
		if (numHojaActual != 1) {
			numHojaActual--;
			mView.requestRender();
		}
	}
	
	/**
	 * Past numUltimaHoja, the page number stays one beyond the range, and control passes through
	 * setEstado(mSiguienteEstado).
	 */
	private void paginaSiguiente() {
		// En la hoja 7, si aún no se ha pedido puntuar, abrimos el market y nos vamos al MODO_LOGO.
		if (numHojaActual == 7) {
			boolean puntuarMostrado=false;
			if(Recursos.leerFicheroUnEntero("puntuarMostrado") != 0){
				puntuarMostrado = true;
			}
			
			// On the first visit to page 7, this opens the game's store page, records the flag so
			// the prompt never repeats, and leaves for the level selector with continuous
			// rendering. numHojaActual stays at 7 and the rest of the range is not shown.
			if (!puntuarMostrado) {
				String url = "market://details?id=pelvetro.frozendeath";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				mView.mContext.startActivity(i);
				
				Recursos.escribirFicheroUnEntero("puntuarMostrado", 1);
				
				mView.setEstado(GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES);
				mView.setRenderMode(GLSurfaceViewJuego.RENDERMODE_CONTINUOUSLY);
			} else {
				numHojaActual++;
				if (numHojaActual > numUltimaHoja)
					mView.setEstado(mSiguienteEstado);
			}
		} else {
			// Si ya se pidió puntuar, se salta la hoja 7
			if (numHojaActual == 6 && Recursos.leerFicheroUnEntero("puntuarMostrado") != 0) {
				// Combined with the increment below, this turns 6 into 8. Example: disc 3's range
				// 6..7 ends right after page 6 once the flag is set.
				numHojaActual = 7; 
			}
			numHojaActual++;
			if (numHojaActual > numUltimaHoja)
				mView.setEstado(mSiguienteEstado);
		}
	}
	
	/**
	 * Returns true only when the level file shows at least one level passed (a value above 0) and
	 * the stored last page is 0 or less, meaning no comic page has ever been recorded.
	 */
	public boolean comprobarOldMode() {
		boolean oldMode = true;
		int ultimaPantallaSuperada = SelectorNivel.leerFicheroLVL();
		
		boolean leido = Recursos.leerFicheroUnEntero("ultimaHojaMostrada")>0;
		// Solo es oldMode si se ha superado alguna pantalla sin haber leído ninguna hoja del comic
		if (leido || ultimaPantallaSuperada <=0)
			oldMode = false;
		
		return oldMode;
	}
}
