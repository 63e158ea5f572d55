/*
 * Runs the level-selection screen: one of two background pages, each with a 4x3 grid of discs, is
 * drawn with an ice cover over every locked disc and animated snow on top, and a touch becomes a
 * page switch, a comic request or the start of a screen. Progress is one int, the last screen
 * passed, held in the static ultimaPantallaSuperada and stored in the private file "lvl".
 * setContext must run before a constructor or leerFicheroLVL, and Initialize before onDrawFrame.
 * Picking a disc starts a timed transition that onDrawFrame ends by showing comic pages or
 * switching the view to play.
 */
package pelvetro.objects;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import pelvetro.ballphysics.Position;
import pelvetro.frozendeath.GLSurfaceViewJuego;
import pelvetro.frozendeath.R;

public class SelectorNivel {
	/*
	 La clase SelectorNivel guarda estaticamente el nivel superado. 
	 */

	private long time0, time1;
	/**
	 * Zero-based index of the disc last picked in gestionarPulsacion, 0 to 23; onDrawFrame adds
	 * one to get the disc number it passes to the comic.
	 */
	private int numDisco;
	/**
	 * Start time of the play transition, set by iniciarTransicionAJugar and measured against
	 * duracionTransicion in onDrawFrame.
	 */
	private long timeInicioTransicionJugar;

	final int FLOAT_SIZE = 4;
	final int CHAR_SIZE = 2;

	/**
	 * Used by the static file helpers, so it must be set through setContext before any read or
	 * write of "lvl".
	 */
	private static Context sContext;

	private GLSurfaceViewJuego mView;
	private Nieve nieve;

	/**
	 * Quads, texture coordinates and indices are static, built once in Initialize and reused by
	 * every instance.
	 */
	private static FloatBuffer mVertexBufferFondo;
	private static FloatBuffer mVertexBufferDiscoHielo;
	private static FloatBuffer mTexCoordBuffer;
	private static FloatBuffer mTexCoordBufferDiscoHielo;
	private static CharBuffer mIndexBuffer;

	/**
	 * Texture names from CargaInicial: the two background pages and the ice cover drawn over
	 * locked discs.
	 */
	private static int mTextureIDFondo;
	private static int mTextureIDFondo2;
	private static int mTextureIDDisco;

	/**
	 * True only when built through the two-argument constructor; it disables the comic button in
	 * gestionarPulsacion.
	 */
	private boolean modoAuto;
	/**
	 * While false the snow is still drawn but not moved.
	 */
	private boolean nieveEnMovimiento = true;
	/**
	 * Milliseconds from a disc pick until onDrawFrame leaves the selector: 2000 by default, 3000
	 * when the pick is automatic.
	 */
	private long duracionTransicion = 2000;
	/**
	 * Set while a transition runs; gestionarPulsacion ignores every touch until onDrawFrame clears
	 * it.
	 */
	private boolean esperandoAJugar = false;

	/**
	 * Centre y of each disc row and centre x of each column in scene units; both drawing and touch
	 * hit tests use them.
	 */
	public static float filas[] = { 117.56f, 89.80f, 62.90f, 35.25f };
	public static float columnas[] = { 21.60f, 49.90f, 78.30f };
	/**
	 * First screen of each of the 24 discs: discs 1 to 22 own two screens each, discs 23 and 24
	 * one each, screens 45 and 46.
	 */
	public static int vectorPrimeraPantallaDelDisco[] = { 1, 3, 5, 7, 9,
			11, 13, 15, 17, 19, 21, 23, 25, 27, 29, 31, 33, 35, 37, 39, 41, 43,
			45, 46 };
	/**
	 * Screens per disc, matching the gaps between entries of vectorPrimeraPantallaDelDisco.
	 */
	public static int vectorNumPantallasDelDisco[] = { 2, 2, 2, 2, 2, 2,
			2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 1, 1 };
	/**
	 * Inverse mapping indexed by screen minus one, giving the 1-based disc of each of the 46
	 * screens; screen 27 reads index 26 and gets disc 14.
	 */
	public static int vectorDiscodelaPantalla[] = { 1, 1, 2, 2, 3, 3, 4,
			4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12, 13, 13,
			14, 14, 15, 15, 16, 16, 17, 17, 18, 18, 19, 19, 20, 20, 21, 21, 22,
			22, 23, 24 };

	/**
	 * Last screen passed; a disc is unlocked when its first screen is at most one above this
	 * value.
	 */
	public static int ultimaPantallaSuperada = 0;
	/**
	 * Zero until a disc is picked; the first constructor then uses it to reopen the page of the
	 * last chosen screen.
	 */
	public static int ultimaPantallaSeleccionada = 0;
	/**
	 * Page shown, 1 for discs 1 to 12 and 2 for discs 13 to 24; being static, it carries over to
	 * the next selector instance.
	 */
	private static int numFondo = 1;

	//-------------------------------------------------------------------------------------------------------
	public SelectorNivel(GLSurfaceViewJuego view) {
		// 1) El modo auto será falso por defecto. Tan solo puede ser verdadero desde el constructor con parametro
		// 2) Se cargará un fondo u otro, dependiendo de la última pantalla seleccionada o, si no la hay, de la última superada
		mView = view;
		// Progress is reloaded from disk on each construction, which requires setContext to have
		// been called.
		ultimaPantallaSuperada = this.leerFicheroLVL();
		modoAuto = false;

		// With no screen chosen yet, progress of 24 or more opens page 2, since screen 25 is the
		// first of disc 13; otherwise a chosen screen above 24 opens page 2.
		if (ultimaPantallaSeleccionada == 0)
			// en caso de que sea la primera vez, se decide por la última pantalla superada
			if (ultimaPantallaSuperada >= 24){
				numFondo = 2;
			} else {
				numFondo = 1;
			}
		else
			if (ultimaPantallaSeleccionada <= 24)
				numFondo = 1;
			else
				numFondo = 2;
		// Sixty snow particles; time1 starts equal to time0 so the first frame moves the snow by
		// almost nothing.
		nieve = new Nieve(60, true);
		this.time0 = System.currentTimeMillis();
		this.time1 = time0;
		this.duracionTransicion = 2000;
		mView.mSonidos.playAmbiente(Sonidos.AMBIENTE_INTRO);
	}

	//----------------menú seleccion modo auto---------------------------------------------------------
	public SelectorNivel(GLSurfaceViewJuego view, int siguientePantalla) {
		// 1) Si el nivel pasado es menor que 25, se cargará el fondo1, en caso contrario el fondo 2
		// 2) El modo auto sera cierto
		// 3) Ignoramos la ultima pantalla seleccionada
		mView = view;
		// The page is picked before the simulated tap below, because gestionarPulsacion adds 12 to
		// the disc index on page 2.
		if (siguientePantalla >= 25) {
			numFondo = 2;
		} else
			numFondo = 1;
		modoAuto = true;
		// Progress must be loaded before the simulated tap, which refuses any disc beyond the last
		// passed screen plus one.
		ultimaPantallaSuperada = this.leerFicheroLVL();

		nieve = new Nieve(60, true);
		this.time0 = System.currentTimeMillis();
		this.time1 = time0;
		// Converts the screen to its disc, then to a position on its page. Example: screen 27
		// gives disc 14, reduced to 2 on page 2, so column (2-1)%3 = 1 at x 49.90 and row (2-1)/3
		// = 0 at y 117.56. The array index needs siguientePantalla from 1 to 46.
		int numDisco = vectorDiscodelaPantalla[siguientePantalla - 1];
		if (numDisco > 12)
			numDisco = numDisco - 12;

		float x = SelectorNivel.columnas[(numDisco - 1) % 3];
		float y = SelectorNivel.filas[(numDisco - 1) / 3];
		this.duracionTransicion = 3000;
		mView.mSonidos.playAmbiente(Sonidos.AMBIENTE_INTRO);
		// The touch handler gets the disc centre, well inside its 9-unit hit radius, so the disc
		// is chosen exactly as a real tap would choose it.
		this.gestionarPulsacion(new Position(x, y));
	}

	public static void Initialize(GL10 gl) {
		// Buffers to be passed to gl*Pointer() functions
		// must be direct, i.e., they must be placed on the
		// native heap where the garbage collector cannot
		// move them.
		//
		// Buffers with multi-byte datatypes (e.g., short, int, float)
		// must have their byte order set to native order

		float[] sVertexValues = { -10.0f, 0.0f, 0.1f, 110.0f, 0.0f, 0.1f,
				-10.0f, 180.0f, 0.1f, 110.0f, 180.0f, 0.1f };

		// Disc quad spans 22 units square around the origin and is moved to each disc centre at
		// draw time.
		float[] sVertexValuesDiscoHielo = { -11.0f, -11.0f, 0.1f, 11.0f,
				-11.0f, 0.1f, -11.0f, 11.0f, 0.1f, 11.0f, 11.0f, 0.1f };

		// The vertices with the lowest y take texture t = 1 and those with the highest take t = 0.
		float[] sTexCoordValues = { 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f,
				0.0f };

		float[] sTexCoordValuesDiscoHielo = { 0.0f, 1.0f, 1.0f, 1.0f, 0.0f,
				0.0f, 1.0f, 0.0f };

		// Index 0 keeps its default of zero, giving triangles 0-1-2 and 1-2-3 that together cover
		// the quad.
		char[] sIndexValues = new char[6];
		sIndexValues[1] = 1;
		sIndexValues[2] = 2;
		sIndexValues[3] = 1;
		sIndexValues[4] = 2;
		sIndexValues[5] = 3;

		// Each float takes 4 bytes and each char 2; a char buffer suits GL_UNSIGNED_SHORT because
		// both are 16-bit unsigned.
		mVertexBufferFondo = ByteBuffer
				.allocateDirect(sVertexValues.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		mVertexBufferDiscoHielo = ByteBuffer
				.allocateDirect(sVertexValuesDiscoHielo.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		mTexCoordBuffer = ByteBuffer.allocateDirect(sTexCoordValues.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		mTexCoordBufferDiscoHielo = ByteBuffer
				.allocateDirect(sTexCoordValuesDiscoHielo.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		mIndexBuffer = ByteBuffer.allocateDirect(sIndexValues.length * 2)
				.order(ByteOrder.nativeOrder()).asCharBuffer();

		int i;

		// Absolute puts leave each buffer's position at zero, which is where the gl pointer calls
		// start reading.
		for (i = 0; i < sVertexValues.length; i++) {
			mVertexBufferFondo.put(i, sVertexValues[i]);
		}
		for (i = 0; i < sTexCoordValues.length; i++) {
			mTexCoordBuffer.put(i, sTexCoordValues[i]);
		}

		for (i = 0; i < sVertexValuesDiscoHielo.length; i++) {
			mVertexBufferDiscoHielo.put(i, sVertexValuesDiscoHielo[i]);
		}
		for (i = 0; i < sTexCoordValuesDiscoHielo.length; i++) {
			mTexCoordBufferDiscoHielo.put(i, sTexCoordValuesDiscoHielo[i]);
		}

		for (i = 0; i < sIndexValues.length; i++) {
			mIndexBuffer.put(i, sIndexValues[i]);
		}

		// Both backgrounds are loaded up front, so a page switch only changes which texture is
		// bound.
		mTextureIDFondo = CargaInicial
				.cargarTextura(R.drawable.fondoselectornivelesamplio2a2de512x512);
		mTextureIDFondo2 = CargaInicial
				.cargarTextura(R.drawable.fondoselectornivelesamplio2a2de512x512desde25);
		mTextureIDDisco = CargaInicial
				.cargarTextura(R.drawable.hielosierra64x64);

		// Transparent black is what glClear paints behind the background each frame.
		gl.glClearColor(0, 0, 0, 0);

	}

	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		//--------> Fondo
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBufferFondo);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer);
		// Both pages share one quad and differ only in the bound texture.
		if (numFondo == 1)
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDFondo);
		else
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDFondo2);
		gl.glPushMatrix();
		// The background is drawn at the identity so it stays fixed whatever the modelview held.
		gl.glLoadIdentity();
		gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT,
				mIndexBuffer);
		gl.glPopMatrix();
		
		//---->Discos
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBufferDiscoHielo);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBufferDiscoHielo);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDDisco);

		// Walks the 12 slots of the current page. Example: row 2, column 3 on page 2 is slot 6
		// plus 12, disc 18, whose first screen is 35; it stays covered while the last passed
		// screen is below 34.
		for (int fila = 1; fila <= 4; fila++)
			for (int col = 1; col <= 3; col++) {
				int disco = (fila - 1) * 3 + col;
				if (numFondo == 2)
					disco = disco + 12;
				int numPrimeraPantalla = vectorPrimeraPantallaDelDisco[disco - 1];
				// los discos aún bloqueados se tapan con hielo
				if (numPrimeraPantalla > ultimaPantallaSuperada + 1 && disco != 24) {
					gl.glPushMatrix();
					gl.glLoadIdentity();
					gl.glTranslatef(columnas[col - 1], filas[fila - 1], 0);
					// Each cover turns 75 degrees times its first screen, so disc 2, first screen
					// 3, turns 225 degrees.
					gl.glRotatef(75*numPrimeraPantalla, 0, 0, -1);
					gl.glDrawElements(GL10.GL_TRIANGLES, 6,
							GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
					gl.glPopMatrix();
				}
			}
		

		// ------------------------DIBUJO LA NIEVE - PARTICULAS--------------
		nieve.Render(gl);
		// calculo el tiempo desde el último fotograma, para decidir cuánto se
		// movió la nieve,

		time0 = time1;
		// Snow moves only if the gap since the previous frame is under 500 ms, so a stall does not
		// make it jump by the whole stalled time.
		time1 = System.currentTimeMillis();
		if ((nieveEnMovimiento == true) && (time1 - time0 < 500))
			nieve.mover(time0, time1);

		if (esperandoAJugar == true) {
			long timeAux = System.currentTimeMillis()
					- this.timeInicioTransicionJugar;
			// The gong call runs on every frame whose elapsed time falls between 850 and 1500 ms.
			if (timeAux>850 && timeAux<1500)
				mView.mSonidos.playGong();
			// When the transition ends the selector hands over: in the normal mode screens up to
			// 45 show the picked disc's comic and then play, while later screens show it and
			// return to the selector.
			if (timeAux > this.duracionTransicion) {
				mView.mSonidos.stopAmbiente();
				esperandoAJugar = false;
				if (mView.oldMode == false) {
					if (mView.numPantalla <= 45)
						mView.mComic.mostrarHojas(numDisco + 1, GLSurfaceViewJuego.ESTADO_JUGANDO);
					else
						mView.mComic.mostrarHojas(numDisco + 1, GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES);
				} else {
					// In the old mode disc index 23, the last disc, shows comic 100 and returns to
					// the selector; any other disc shows comic 100 only the first time and
					// otherwise starts play directly.
					if (numDisco == 23) {
						mView.oldModeComic100mostrado = true;
						mView.mComic.mostrarHojas(100, 100, GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES);
					} else {
						if (mView.oldModeComic100mostrado == false) {
							mView.oldModeComic100mostrado = true;
							mView.mComic.mostrarHojas(100, 100, GLSurfaceViewJuego.ESTADO_JUGANDO);
						} else {
							mView.setEstado(GLSurfaceViewJuego.ESTADO_JUGANDO);
						}
					}
				}
			}

		}
	}

	//-----------------------------------------------------------------------------
	public static void setContext(Context context) {
		sContext = context;
	}

	//-----------------------------------------------------------------------------
	public void dirigirNieveHacia(Position pos) {
		// entra como centro el centro de un disco de hielo
		nieve.dirigirHaciaPunto(pos);
	}

	//--------------------------------------------------------------------------------
	public void iniciarTransicionAJugar() {
		this.esperandoAJugar = true;
		timeInicioTransicionJugar = System.currentTimeMillis();
	}

	//--------------------------------------------------------------------------------
	public void resetTimersNieve() {
		// Aligning both stamps makes the next frame's elapsed time close to zero.
		time0 = time1 = System.currentTimeMillis();
	}

	//--------------------------------------------------------------------------------
	public boolean obtenerNieveEnMovimiento() {
		return nieveEnMovimiento;
	}

	//--------------------------------------------------------------------------------
	public void asignarNieveEnMovimiento(boolean movimiento) {
		// Resetting before resuming keeps the time spent stopped out of the next snow step.
		if (movimiento == true)
			this.resetTimersNieve();
		nieveEnMovimiento = movimiento;
	}

	//--------------------------------------------------------------------------------
	static public void escribirFicheroLVL(int nivel) {
		// este método tan solo escribe el último nivel alcanzado en un fichero
		// lvl en memoria interna.
		// tiene un método get en la clase SelectorNivel
		sContext.deleteFile("lvl");
		// An IOException is logged and not rethrown; leerFicheroLVL treats a missing or short file
		// as zero.
		try {
			FileOutputStream fos = sContext.openFileOutput("lvl",
					Context.MODE_PRIVATE);
			DataOutputStream dataOutputStream = new DataOutputStream(
					new BufferedOutputStream(fos));
			// Stored as a 4-byte big-endian int, the format readInt expects in leerFicheroLVL.
			dataOutputStream.writeInt(nivel);
			dataOutputStream.close();
		} catch (IOException e) {
			Log.e("Dev:", "No se puede escribir lvl");
		}
	}

	//--------------------------------------------------------------------------------
	public static int leerFicheroLVL() {
		// Returns 0 when the file is missing or cannot be read, and rewrites it as 0 in both cases
		// so the next read finds a value.
		int lastPantallaSuperada = 0;
		FileInputStream fileInputStream = null;
		DataInputStream dataInputStream = null;
		try {
			fileInputStream = sContext.openFileInput("lvl");

			dataInputStream = new DataInputStream(new BufferedInputStream(
					fileInputStream));

		} catch (FileNotFoundException e) {
			SelectorNivel.escribirFicheroLVL(0);
		}
		// A null stream here means the file was missing and has already been recreated.
		if (fileInputStream != null)
			try {
				// A file shorter than 4 bytes makes readInt throw, leaving the result at 0.
				lastPantallaSuperada = dataInputStream.readInt();
				dataInputStream.close();
			} catch (IOException e) {
				try { dataInputStream.close(); } catch (IOException cierre) { }
				SelectorNivel.escribirFicheroLVL(0);
			}
		return lastPantallaSuperada;
	}

	//--------------------------------------------------------------------------------
	public static void asignarUltimaPantallaSuperada(int n) {
		// Memory and disk are updated together so a new selector reads the same value back.
		ultimaPantallaSuperada = n;
		escribirFicheroLVL(n);
	}

	//--------------------------------------------------------------------------------
	public static int obtenerUltimaPantallaSuperada() {
		return ultimaPantallaSuperada;
	}
	//--------------------------------------------------------------------------------

	public void gestionarPulsacion(Position pos) {
		if (this.esperandoAJugar == false) {
			// The strip below y 16.5 holds two buttons: x between 65 and 85 flips the page, x
			// between 15 and 50 opens the comic.
			if ((65 < pos.x) && (pos.x < 85) && (pos.y < 16.5)) {
				mView.mEfectoSeven.crearEfecto(EfectoSeven.EFECTO_CAMBIO_FONDO_SELECTOR);
				if (numFondo == 1)
					numFondo = 2;
				else
					numFondo = 1;
			}else{
				if ((15 < pos.x) && (pos.x < 50) && (pos.y < 16.5)) {
					if (modoAuto == false) {
						int ultimaHojaVista = Comic.obtenerUltimaHojaMostrada();
						// The comic always opens at least up to page 3.
						if (ultimaHojaVista < 3) {
							ultimaHojaVista = 3;
						} 
						if (!mView.oldMode){
							mView.mComic.mostrarHojas(1, ultimaHojaVista, mView.estado);
						} else {
							mView.oldModeComic100mostrado = true;
							mView.mComic.mostrarHojas(100, 100 , GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES) ;
						}
						
					}

				}
			}
			// A touch counts for a disc when its squared distance to the centre is under 81, that
			// is within 9 units. Example: a touch at (50, 120) is about 2.4 units from column 2,
			// row 1 and selects it.
			int fila = 0;
			int columna = 0;
			for (int i = 0; i < 4; i++)
				for (int j = 0; j < 3; j++) {
					if (((pos.x - columnas[j]) * (pos.x - columnas[j]) + (pos.y - filas[i])
							* (pos.y - filas[i])) < 81) {
						fila = i + 1;
						columna = j + 1;
					}
				}
			if ((fila != 0) && (columna != 0)) {
				// numDisco is zero-based here and indexes vectorPrimeraPantallaDelDisco directly.
				numDisco = (fila - 1) * 3 + columna - 1;
				if (numFondo == 2)
					numDisco = numDisco + 12;

				int numPantallaDeseo = vectorPrimeraPantallaDelDisco[numDisco];
				// A disc starts only if its first screen is at most one past the last passed
				// screen; with 4 passed, the discs with first screens 1, 3 and 5 are open. A
				// locked disc leaves everything unchanged.
				if (numPantallaDeseo <= ultimaPantallaSuperada + 1) {
					ultimaPantallaSeleccionada = numPantallaDeseo;
					this.dirigirNieveHacia(new Position(
							columnas[columna - 1], filas[fila - 1]));
					// The screen is set up before the transition begins; onDrawFrame later
					// switches to it.
					mView.numPantalla = numPantallaDeseo;
					mView.inicializarPantalla(mView.numPantalla);
					this.iniciarTransicionAJugar();
				}
			}

		}
	}

	//--------------------------------------------------------------------------------
	public void mostrarToastMoreLevelsSoon() {
		// Shows the more-levels-soon message as a long toast through the view's context.
		String text = mView.mContext.getString(R.string.more_levels_soon);
		Toast.makeText(mView.mContext, text, Toast.LENGTH_LONG).show();

	}

	//--------------------------------------------------------------------------------
}
