/*
 * Builds and draws an options overlay for the game view and turns touches on it into actions. The
 * static Initialize call fills shared vertex, texture-coordinate and index buffers and loads four
 * textures, so it must run before any instance is rendered. Three constructor flags choose which
 * icons appear. The constructor also shifts icon centres to close gaps and, when reload and level
 * selection are shown, adds the current disk's level numbers as text. Render and
 * gestionarPulsacion share the InfoElemento layout and the ayudaVisible flag, so a touch that
 * opens or closes help changes what the next requested render draws.
 */
package pelvetro.objects;

import android.widget.Toast;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import pelvetro.ballphysics.Position;
import pelvetro.frozendeath.GLSurfaceViewJuego;
import pelvetro.frozendeath.R;

public class Opciones{

	/**
	 * Layout of one icon: pos is its centre for both drawing and hit tests, escala is its drawn
	 * width and the base of its hit threshold, and the drawn height is factorEscala times escala.
	 */
	class InfoElemento{
		public Position pos;
		public float escala;
		public float factorEscala;
		public InfoElemento(float x, float y, float escala, float factorEscala){
			pos = new Position(x, y);
			this.escala = escala;
			this.factorEscala = factorEscala;
		}
	}
	
	// Declaramos el view
	private GLSurfaceViewJuego mView;
	/**
	 * Static, so it is shared by all instances and rewritten by every constructor; it reflects the
	 * most recently built overlay. When true, dismissing help also closes the options.
	 */
	private static boolean ayudaSolo = false;
	/**
	 * These are instance fields, so the static Initialize cannot read them and writes the byte
	 * sizes 4 and 2 as literals.
	 */
	final int FLOAT_SIZE = 4; //Tamaño de un float en bytes
	final int CHAR_SIZE = 2; //Tamaño de un char en bytes
	
	// Buffers comunes
	private static FloatBuffer mVertexBufferFondo;
	/**
	 * Square of side 1 centred on the origin; glScalef then gives each element its size in world
	 * units.
	 */
	private static FloatBuffer mVertexBufferUnitarioCentrado;
	/**
	 * Covers the whole texture; used for the background, the rip image and the help screen.
	 */
	private static FloatBuffer mTexCoordBuffer;
	/**
	 * Six 16-bit indices that form two triangles over the four quad corners.
	 */
	private static CharBuffer mIndexBuffer;
	/**
	 * Each of these buffers selects one region of the shared elements texture.
	 */
	private static FloatBuffer mTexCoordBufferContinuar;
	private static FloatBuffer mTexCoordBufferRecargar;
	private static FloatBuffer mTexCoordBufferSelector;
	private static FloatBuffer mTexCoordBufferSonido;
	private static FloatBuffer mTexCoordBufferSonidoOn;
	private static FloatBuffer mTexCoordBufferAyuda;
	private static FloatBuffer mTexCoordBufferCreditos;
	
	// Texturas
	private static int mTextureIDFondo;
	private static int mTextureIDElementos;
	private static int mTextureIDRip;
	private static int mTextureIDPantallaAyuda;
	
	// Información de los diferentes elementos del juego
	private boolean sonidoAyuda;
	/**
	 * Fixed at construction; together with sonidoAyuda these flags decide both what Render draws
	 * and which hit tests run.
	 */
	private boolean continuar;
	private boolean recargarSelector;
	InfoElemento infoContinuar;
	InfoElemento infoRecargar;
	InfoElemento infoSelector;
	InfoElemento infoSonido;
	InfoElemento infoSonidoOn;
	InfoElemento infoAyuda;
	InfoElemento infoCreditos;
	
	/**
	 * Created only when recargarSelector is true, and Render reads it only under that same flag.
	 */
	private TextoFD texto;
	
	/**
	 * While true, Render draws only the help image and any touch dismisses it instead of hitting
	 * icons.
	 */
	private boolean ayudaVisible = false;
	
    /**
     * Constructor. Set the handler instances.
     */
    public Opciones(GLSurfaceViewJuego view, boolean sonidoAyuda, boolean continuar, boolean recargarSelector) {
    	
    	mView = view;
    	this.sonidoAyuda = sonidoAyuda;
    	this.continuar = continuar;
    	this.recargarSelector = recargarSelector;

    	// Si no se muestra ningún elemento, se activa solo la pantalla de ayuda
    	if (!sonidoAyuda && !continuar && !recargarSelector){
    		// No icon would be touchable, so the help screen is the whole overlay and a single
    		// touch closes it.
    		ayudaVisible = true;
    		ayudaSolo = true;
    	}
    	else{
    		// Sounds are paused only when real options are shown; help-only mode leaves them
    		// running.
    		mView.mSonidos.pauseAll();
    		ayudaSolo = false;
    	}
    	
    	// Asignamos la información para los elementos gráficos
    	infoContinuar = new InfoElemento(48f,98f,33f, 1f);
    	// Arguments are centre x, centre y, width and height ratio; for example reload is drawn
    	// 28*1.2 = 33.6 wide (Render adds the 1.2) and 1.05*28 = 29.4 tall.
    	infoRecargar = new InfoElemento(75.5f,113f,28f, 1.05f);
    	infoSelector = new InfoElemento(81f,84f,18f, 1.2f);
    	infoSonido = new InfoElemento(16f,112f,12f, 1.5f);
    	infoSonidoOn = new InfoElemento(28f,112f,12f, 1.5f);
    	infoAyuda = new InfoElemento(21f,83f,15f, 1.2f);
    	// Narrow and tall: 4.5 wide and 4*4.5 = 18 tall.
    	infoCreditos = new InfoElemento(80f,112f,4.5f, 4f);

    	// Movemos la información de los elementos gráficos si no aparecerán algunos.
    	if (sonidoAyuda && !recargarSelector){ 
    		// Without reload and selector, continue moves right from 48 to 52.
    		infoContinuar.pos.x+=4;
    	}
    	else if (!sonidoAyuda && !continuar){
        	// With only reload and selector shown, reload moves to 72.5 and selector to 79. This
        	// happens before the level numbers are placed, so the numbers follow the shifted
        	// reload icon.
        	infoRecargar.pos.x-=3;
        	infoSelector.pos.x-=2; //79  
    	}
    	
    	if (recargarSelector){
    		texto = new TextoFD(view);
    		// numPantalla is 1-based and so are the disk numbers stored in the table, hence both
    		// -1. A numPantalla below 1 would index out of range.
    		int numDisco = SelectorNivel.vectorDiscodelaPantalla[mView.numPantalla-1];
    		int primerNivel = SelectorNivel.vectorPrimeraPantallaDelDisco[numDisco-1]; 
    		int segundoNivel = 0;
    		// A second label exists when the disk has at least two screens and a third only when
    		// it has exactly three; zero marks an absent label.
    		if (SelectorNivel.vectorNumPantallasDelDisco[numDisco-1] >= 2){
    			segundoNivel = primerNivel+1;
    		}    			
    		int tercerNivel = 0;
    		if (SelectorNivel.vectorNumPantallasDelDisco[numDisco-1] == 3){
    			tercerNivel = segundoNivel+1;
    		}
    		float pos1 = 122f;
    		float pos2 = 114f;
    		float pos3 = 106f;
    		// Example: a two-screen disk starting at level 7 puts "7" at y 119 and "8" at y 109. A
    		// three-screen disk keeps 122, 114 and 106.
    		if (tercerNivel == 0){ // Si el disco tiene menos de 3 pantallas, centrar el texto
    			pos1-=3f;
    			pos2-=5f;
    		}
    		anyadirNumero(primerNivel, pos1);
    		if (segundoNivel != 0){
        		anyadirNumero(segundoNivel, pos2);    			
    		}
    		if (tercerNivel != 0){
    			anyadirNumero(tercerNivel, pos3);
    		}
    	}

    }

    /**
     * Hit tests compare the squared distance to an icon centre against a multiple of escala, not
     * its square, so the effective radius is a square root; for continue, 1.5*33 = 49.5 gives
     * about 7.04 units. The continue group, the sound/help group and the
     * reload/selector-or-credits group are each tested separately rather than as one else-if
     * chain.
     */
    public void gestionarPulsacion(Position pos){
    	if (!ayudaVisible){ // Si no se está mostrando la imagen de ayuda
    		// Hemos pulsado el icono de continuar
    		if (continuar){
	    		if (distCuadrado(pos,infoContinuar.pos) < 1.5f*infoContinuar.escala){
	    			continuar();
	    		}
    		}
    		
    		// Se ha pulsado uno de los iconos
    		if (sonidoAyuda){	
	    		// The speaker area uses both widths: 2.5*(12+12) = 60, a radius of about 7.75. The
	    		// on-mark test after it only catches touches outside that, within sqrt(12) ≈ 3.46
	    		// of its own centre.
	    		if (distCuadrado(pos,infoSonido.pos) < 2.5f*(infoSonido.escala+infoSonidoOn.escala)){
	    			activarDesactivarSonido();
	    		}
	    		else if (distCuadrado(pos,infoSonidoOn.pos) < infoSonidoOn.escala){
	    			activarDesactivarSonido();
	    		}
	    		else if (distCuadrado(pos,infoAyuda.pos) < 2f*infoAyuda.escala){
	    			mostrarAyuda();
	    		}
    		}
    		
    		if (recargarSelector){
	    		// Selector is checked first with radius sqrt(36) = 6, then reload with sqrt(56) ≈
	    		// 7.48.
	    		if (distCuadrado(pos,infoSelector.pos) < 2f*infoSelector.escala){
	    			// tocado selector de pantallas
	    			irSelectorPantallas();
	    		}
	    		else if (distCuadrado(pos,infoRecargar.pos) < 2f*infoRecargar.escala){
	    			// tocado recargar
	    			recargar();
	    		}    			
    		}
    		else{
        		// Credits is touchable only when reload and selector are hidden, which matches
        		// where Render draws it; its radius is sqrt(13.5) ≈ 3.67.
        		if (distCuadrado(pos,infoCreditos.pos) < 3f*infoCreditos.escala){
	    			// tocado créditos
	    			mostrarCreditos();
	    		}     			
    		}
    		
    	}
    	else{ // Si se está mostrando la imagen de ayuda
    		// In help-only mode there is nothing behind the help, so the touch closes the options
    		// view itself.
    		if (ayudaSolo){
    			continuar();
    		}
    		else{
		    	// Quitar la ayuda y seguir
		    	ayudaVisible = false;
		    	// Redraw so that the icons replace the help image.
		    	mView.requestRender();	    		
    		}
    	}
    }
    
	/**
	 * Squared Euclidean distance. Because the square root is skipped, every threshold above is in
	 * squared units.
	 */
	private float distCuadrado(Position p1, Position p2){
		return (p1.x-p2.x)*(p1.x-p2.x)+(p1.y-p2.y)*(p1.y-p2.y);
	}
    
	/**
	 * Inicializa los valores comunes a todos los objetos de este tipo (hay que llamarlo antes del espacio).
	 */
	public static void Initialize(GL10 gl){
		
		// Fondo
		float sVertexValuesFondo[] = {
				-5.0f, 55.0f, 0.1f,
				100.0f, 55.0f, 0.1f,
				-5.0f, 140.0f, 0.1f,
				100.0f, 140.0f, 0.1f
		};
		// A direct buffer in native byte order is memory OpenGL can read. The absolute put(i, v)
		// leaves the position at 0, which is where the gl*Pointer calls start reading. This quad
		// spans x -5..100 and y 55..140.
		mVertexBufferFondo = ByteBuffer.allocateDirect(sVertexValuesFondo.length * 4)
		.order(ByteOrder.nativeOrder())
		.asFloatBuffer();
		for (int i=0; i < sVertexValuesFondo.length; i++) {
		  mVertexBufferFondo.put(i, sVertexValuesFondo[i]);
		}
		    
		float sVertexValuesUnitarioCentrado[] = {
		        -0.5f,-0.5f,0.1f,
		         0.5f,-0.5f,0.1f,
		        -0.5f, 0.5f,0.1f,
		         0.5f, 0.5f,0.1f
		};
		mVertexBufferUnitarioCentrado = ByteBuffer.allocateDirect(sVertexValuesUnitarioCentrado.length * 4)
		.order(ByteOrder.nativeOrder())
		.asFloatBuffer();
		for (int i=0; i < sVertexValuesUnitarioCentrado.length; i++) {
			mVertexBufferUnitarioCentrado.put(i, sVertexValuesUnitarioCentrado[i]);
		}		

		// ESTOS DOS PRIMEROS SON PARA FONDOS!!!
		float sTexCoordValues[] = {
		/* 0 */ 0.0f,1.0f,
		/* 1 */ 1.0f,1.0f,
		/* 2 */ 0.0f,0.0f,
		/* 3 */ 1.0f,0.0f
		};

		mTexCoordBuffer = ByteBuffer.allocateDirect(sTexCoordValues.length * 4)
		.order(ByteOrder.nativeOrder())
		.asFloatBuffer();
		for (int i=0; i < sTexCoordValues.length; i++) {
		  mTexCoordBuffer.put(i, sTexCoordValues[i]);
		}

		// Para dibujar dos triangulitos con los 4 puntos
		char sIndexValues[] = {
				0,1,2,
				1,2,3
		};

		// Two bytes per char. Java chars are unsigned 16-bit values, so Render can pass the buffer
		// as GL_UNSIGNED_SHORT.
		mIndexBuffer = ByteBuffer.allocateDirect(sIndexValues.length * 2)
		.order(ByteOrder.nativeOrder())
		.asCharBuffer();
		for (int j=0; j < sIndexValues.length; j++) {
		  mIndexBuffer.put(j, sIndexValues[j]);
		}

		// Mantener el "y" positivo para saber que hacia arriba esta la textura.
		// Es importante que toda la textura tenga esta coordenada si no tendremos TEXTURE FAULT!!
		// Hay que mantenerlo para todas las coordenadas de textura que se pongan!!!
		
		//Continuar
		float sTexCoordValuesContinuar[] = {
		/* 0 */ 0.0f,0.5f,
		/* 1 */ 0.61f,0.5f,
		/* 2 */ 0.0f,0.0f,
		/* 3 */ 0.61f,0.0f
		};

		// Recargar
		float sTexCoordValuesRecargar[] = {
		/* 0 */ 0.36f,1.0f,
		/* 1 */ 1.0f,1.0f,
		/* 2 */ 0.36f,0.49f,
		/* 3 */ 1.0f,0.49f
		};
		
		// Selector de pantallas
		float sTexCoordValuesSelector[] = {
		/* 0 */ 0.62f, 0.41f,
		/* 1 */ 1.0f, 0.41f,
		/* 2 */ 0.62f, 0.0f,
		/* 3 */ 1.0f, 0.0f
		};
		
		// Sonido
		float sTexCoordValuesSonido[] = {
		/* 0 */ 0.0f,0.743f,
		/* 1 */ 0.21f,0.743f,
		/* 2 */ 0.0f,0.5f,
		/* 3 */ 0.21f,0.5f
		};
		
		// Sonido On
		float sTexCoordValuesSonidoOn[] = {
		/* 0 */ 0.21f,0.743f,
		/* 1 */ 0.35f,0.743f,
		/* 2 */ 0.21f,0.5f,
		/* 3 */ 0.35f,0.5f
		};
		
		// Ayuda
		float sTexCoordValuesAyuda[] = {
		/* 0 */ 0.0f,1f,
		/* 1 */ 0.24f,1f,
		/* 2 */ 0.0f,0.743f,
		/* 3 */ 0.24f,0.743f
		};

		// Creditos
		float sTexCoordValuesCreditos[] = {
		/* 0 */ 0.26f,1f,
		/* 1 */ 0.35f,1f,
		/* 2 */ 0.26f,0.75f,
		/* 3 */ 0.35f,0.75f
		};
		
		
		
		//------ Inicializacion de las texturas ----------
		mTexCoordBufferContinuar = ByteBuffer.allocateDirect(sTexCoordValuesContinuar.length * 4)
			.order(ByteOrder.nativeOrder())
			.asFloatBuffer();

		mTexCoordBufferRecargar = ByteBuffer.allocateDirect(sTexCoordValuesRecargar.length * 4)
				.order(ByteOrder.nativeOrder())
				.asFloatBuffer();
		
		mTexCoordBufferSelector = ByteBuffer.allocateDirect(sTexCoordValuesSelector.length * 4)
				.order(ByteOrder.nativeOrder())
				.asFloatBuffer();
		
		mTexCoordBufferSonido = ByteBuffer.allocateDirect(sTexCoordValuesSonido.length * 4)
				.order(ByteOrder.nativeOrder())
				.asFloatBuffer();
		
		mTexCoordBufferSonidoOn = ByteBuffer.allocateDirect(sTexCoordValuesSonidoOn.length * 4)
				.order(ByteOrder.nativeOrder())
				.asFloatBuffer();
		
		mTexCoordBufferAyuda = ByteBuffer.allocateDirect(sTexCoordValuesAyuda.length * 4)
				.order(ByteOrder.nativeOrder())
				.asFloatBuffer();
		
		mTexCoordBufferCreditos = ByteBuffer.allocateDirect(sTexCoordValuesCreditos.length * 4)
				.order(ByteOrder.nativeOrder())
				.asFloatBuffer();

		    
		// Each loop runs after all allocations and copies its array by absolute index, so every
		// buffer stays at position 0.
		for (int i=0; i < sTexCoordValuesContinuar.length; i++) {
			mTexCoordBufferContinuar.put(i, sTexCoordValuesContinuar[i]);
		}
		    
		for (int i=0; i < sTexCoordValuesRecargar.length; i++) {
			mTexCoordBufferRecargar.put(i, sTexCoordValuesRecargar[i]);
		}
		
		for (int i=0; i < sTexCoordValuesSelector.length; i++) {
			mTexCoordBufferSelector.put(i, sTexCoordValuesSelector[i]);
		}

		for (int i=0; i < sTexCoordValuesSonido.length; i++) {
			mTexCoordBufferSonido.put(i, sTexCoordValuesSonido[i]);
		}
		
		for (int i=0; i < sTexCoordValuesSonidoOn.length; i++) {
			mTexCoordBufferSonidoOn.put(i, sTexCoordValuesSonidoOn[i]);
		}

		for (int i=0; i < sTexCoordValuesAyuda.length; i++) {
			mTexCoordBufferAyuda.put(i, sTexCoordValuesAyuda[i]);
		}
		
		for (int i=0; i < sTexCoordValuesCreditos.length; i++) {
			mTexCoordBufferCreditos.put(i, sTexCoordValuesCreditos[i]);
		}

	    // Cargar texturas
		mTextureIDFondo = CargaInicial.cargarTextura(R.drawable.opcionesfondo512x);
	    // Texture ids are stored statically and reused by every instance.
	    mTextureIDElementos = CargaInicial.cargarTextura(R.drawable.opcioneselementos256x);
	    mTextureIDRip = CargaInicial.cargarTextura(R.drawable.rip);
	    mTextureIDPantallaAyuda = CargaInicial.cargarTextura(R.drawable.ayuda);
	}

	/**
	 * Draws back to front: background, then the icons chosen by the flags, the rip image and the
	 * level text, so later draws cover earlier ones. Each element loads the identity matrix,
	 * translates to its centre and scales the unit quad.
	 */
	public void Render(GL10 gl){

	    if (!ayudaVisible){
	    	
	    	// Fondo
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBufferFondo);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDFondo);
		    gl.glPushMatrix();
		    gl.glLoadIdentity();
	    	// Shifts the background 2 units right, so it spans x -3..102.
	    	gl.glTranslatef(2.0f, 0.0f, 0.0f);
		    gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
		    gl.glPopMatrix();

			// All icons share the unit quad and the elements texture; only the texture-coordinate
			// pointer changes per icon.
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBufferUnitarioCentrado);

			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDElementos);
			
			if (recargarSelector){
				// Recargar
			    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBufferRecargar);
			    gl.glPushMatrix();
			    gl.glLoadIdentity();
			    gl.glTranslatef(infoRecargar.pos.x, infoRecargar.pos.y, 0.0f);
			    // The extra 1.2 widens only the drawn reload icon; its hit test still uses plain
			    // escala.
			    gl.glScalef(infoRecargar.escala*1.2f, infoRecargar.factorEscala * infoRecargar.escala, 0.0f);
			    gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
			    gl.glPopMatrix();
				// Selector de pantallas
			    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBufferSelector);
			    gl.glPushMatrix();
			    gl.glLoadIdentity();
			    gl.glTranslatef(infoSelector.pos.x, infoSelector.pos.y, 0.0f);
			    gl.glScalef(infoSelector.escala, infoSelector.factorEscala * infoSelector.escala, 0.0f);
			    gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
			    gl.glPopMatrix();				
			}
			else{		
				// Creditos
			    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBufferCreditos);
			    gl.glPushMatrix();
			    gl.glLoadIdentity();
			    gl.glTranslatef(infoCreditos.pos.x, infoCreditos.pos.y, 0.0f);
			    gl.glScalef(infoCreditos.escala, infoCreditos.factorEscala * infoCreditos.escala, 0.0f);
			    gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
			    gl.glPopMatrix();
			}
		    
		    if (continuar){
				// Continuar
			    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBufferContinuar);
			    gl.glPushMatrix();
			    gl.glLoadIdentity();
			    gl.glTranslatef(infoContinuar.pos.x, infoContinuar.pos.y, 0.0f);
			    gl.glScalef(infoContinuar.escala, infoContinuar.factorEscala * infoContinuar.escala, 0.0f);
			    gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
			    gl.glPopMatrix();
		    }

		    if (sonidoAyuda){
				// Sonido
			    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBufferSonido);
			    gl.glPushMatrix();
			    gl.glLoadIdentity();
			    gl.glTranslatef(infoSonido.pos.x, infoSonido.pos.y, 0.0f);
			    gl.glScalef(infoSonido.escala, infoSonido.factorEscala * infoSonido.escala, 0.0f);
			    gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
			    gl.glPopMatrix();
			    
			    // Sonido On
			    if (mView.mSonidos.getSonidoOn()){
					gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBufferSonidoOn);
					gl.glPushMatrix();
					gl.glLoadIdentity();
					gl.glTranslatef(infoSonidoOn.pos.x, infoSonidoOn.pos.y, 0.0f);
					// Uses infoSonido's factorEscala; both ratios are 1.5, so the height is the
					// same.
					gl.glScalef(infoSonidoOn.escala, infoSonido.factorEscala * infoSonidoOn.escala, 0.0f);
					gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
					gl.glPopMatrix();
			    }
			    
				// Ayuda
			    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBufferAyuda);
			    gl.glPushMatrix();
			    gl.glLoadIdentity();
			    gl.glTranslatef(infoAyuda.pos.x, infoAyuda.pos.y, 0.0f);
			    gl.glScalef(infoAyuda.escala, infoAyuda.factorEscala * infoAyuda.escala, 0.0f);
			    gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
			    gl.glPopMatrix();
		    }
		    
		    // Sin sonido/ayuda ni continuar: se dibuja la imagen rip
		    if (!sonidoAyuda && !continuar){
		    	gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBufferUnitarioCentrado);
			    gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDRip);
		    	gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer);
		    	gl.glPushMatrix();
		        gl.glLoadIdentity();
		        gl.glTranslatef(35, 97, 0);
		        gl.glScalef(40, 57, 0);
		        gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
		        gl.glPopMatrix();
		    }

			if (recargarSelector){
				texto.Render(gl);
			}

	    }
	    else{ // Mostrar pantalla de ayuda
	    	// Borrar el contenido viejo
			gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
			// The whole colour buffer is cleared first, so nothing of the scene stays behind the
			// help image.
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

			if (mView.mBackground != null){
				// Raises the pending flag on the view's background, when the view has one.
				mView.mBackground.pdteCargarFondo = true;
			}

			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBufferUnitarioCentrado);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDPantallaAyuda);
		    gl.glPushMatrix();
		    gl.glLoadIdentity();
		    gl.glTranslatef(50, 75, 0);
		    // Scaling the unit quad by 80x150 about 50,75 covers x 10..90 and y 0..150.
		    gl.glScalef(80, 150, 1);
		    gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
		    gl.glPopMatrix();
	    }
	}
	
	/**
	 * Metodo para añadir un numero a la altura y, junto al icono de recargar.
	 * @param numero
	 * @param y y de la esquina inferior izquierda
	 */
	private void anyadirNumero(int numero, float y){
		
		// Example with reload at x 75.5: 12 puts '1' at 81.7 and '2' at 86.45 with scale 1.0,
		// while 7 puts '7' at 83.9 with scale 1.05. Only the characters at indices 0 and 1 are
		// read.
		String cadenaNumero = String.valueOf(numero);
		if( numero < 10){
			this.texto.anyadirCaracter(cadenaNumero.charAt(0), infoRecargar.pos.x+8.4f, y, 1.05f);
		}else{
			this.texto.anyadirCaracter(cadenaNumero.charAt(0), infoRecargar.pos.x+6.2f, y, 1.0f);
			this.texto.anyadirCaracter(cadenaNumero.charAt(1), infoRecargar.pos.x+10.95f, y, 1.0f);
		}
	}

	private void continuar(){
		// Only hides the options; whatever follows is left to the view.
		mView.asignarVisibilidadOpciones(false);
	}
	
	private void irSelectorPantallas(){
		// The state is set before the overlay is hidden. Reload follows the same order with
		// ESTADO_SELECTOR_NIVELES_AUTO.
		mView.setEstado(GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES);
		mView.asignarVisibilidadOpciones(false);
	}

	private void recargar(){
		mView.setEstado(GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES_AUTO);
		mView.asignarVisibilidadOpciones(false);
	}
	
	private void activarDesactivarSonido(){
		// Flips the stored sound setting; the redraw makes the on-mark appear or disappear, since
		// Render shows it only when sound is on.
		mView.mSonidos.setSonidoOn(!mView.mSonidos.getSonidoOn());
		mView.requestRender();
	}
	
	private void mostrarAyuda(){
		// Only sets the flag; the help image appears on the render requested below.
		ayudaVisible = true;

		// requestRender para mostrar la ayuda.
		mView.requestRender();
	}
	
	private void mostrarCreditos(){
		// Builds a multi-line credits text and shows it in a long Toast using the view's context.
		String creditos = "Credits:\n\n";
		creditos += "Game concept & implementation:\n";
		creditos += "Pablo Ortega\n\n";
		creditos += "Madworth's history:\n";
		creditos += "Pablo Ortega\n\n";
		creditos += "Sound:\n";
		creditos += "www.freesound.org\n";
		creditos += "Users:\n";
		creditos += "sound_user1\nsound_user2\nsound_user3\nsound_user4\nsound_user5\nsound_user6\nsound_user7\n\n";
		creditos += "Fonts:\n";
		creditos += "Laura Nieto\n";
		creditos += "www.font-designer.example\n";
		
		Toast toast = Toast.makeText(mView.mContext, creditos, Toast.LENGTH_LONG);
		toast.show();
	}
	
}
