/*
 * Draws each frame of the game through OpenGL ES 1.x, choosing what to draw from the state held by
 * the GLSurfaceViewJuego passed to the constructor. While playing, it first applies timed
 * sub-state changes, then runs one physics step on this thread, then draws the scene back to
 * front. onSurfaceChanged fits an orthographic projection around a fixed internal playfield 100
 * wide and 150 high, and it stores the viewport size and visible area that the coordinate
 * converters use. The converters return meaningless values until onSurfaceChanged has run.
 */
package pelvetro.frozendeath;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import pelvetro.ballphysics.Ctes;
import pelvetro.objects.BackgroundPpal2;
import pelvetro.objects.CargaInicial;
import pelvetro.objects.Chispas;
import pelvetro.objects.MascaraFD;
import pelvetro.objects.Player;
import pelvetro.objects.Sierra;

public class RendererJuego implements GLSurfaceView.Renderer
{
	GLSurfaceViewJuego mView;
	
	Player mJugador;
	Sierra mSierra;
	Chispas mChispasLaterales;
	Chispas mChispasSuperiores;
	Chispas mChispasJugador;
	BackgroundPpal2 mBackground;
	MascaraFD mMascara;
	

	/**
	 * Viewport size in pixels, written only by onSurfaceChanged.
	 */
	private int mWidth = 0;
	private int mHeight = 0;

	/**
	 * Bounds of the internal playfield; the visible area set in onSurfaceChanged is a little
	 * larger and centred on x = 50.
	 */
	public static final float LIMITE_DERECHO = 100;
	public static final float LIMITE_IZQUIERDO = 0;
	public static final float LIMITE_SUPERIOR = 150;
	public static final float LIMITE_INFERIOR = 0;
	
	/**
	 * Visible area in internal units, plus pixels per internal unit, all set in onSurfaceChanged.
	 */
	private float posXInternal = 0;
	private float posYInternal = 0;
	private float anchoInternal = 0;
	private float altoInternal = 0;
	private float relacionPantallaInternal = 0;

	public GL10 gl = null;
	public boolean resumido = false;
	
	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	
	/**
	 * Scales 0..100 onto 0..width: with width 480, x = 50 gives 240.
	 */
	public float toScreenCoordX(Float x) { return x * mWidth / LIMITE_DERECHO; }
	/**
	 * Flips Y because screen Y grows downward: with height 800, y = 150 gives 0 and y = 0 gives
	 * 800.
	 */
	public float toScreenCoordY(Float y) { return mHeight - y * mHeight / LIMITE_SUPERIOR; }	
	
	/**
	 * Inverse of the projection set in onSurfaceChanged: for a 480x800 screen, posXInternal is
	 * about -3.4 and the ratio about 4.49, so pixel 240 gives about 50.
	 */
	public float toInternalCoordX(float x) { return posXInternal + x / relacionPantallaInternal; }

	/**
	 * Maps the screen's long axis onto 150..0: in portrait it uses y over height, in landscape x
	 * over width, with the screen origin giving 150.
	 */
	public float toInternalCoordY(Float x, Float y)
	{ 
		if (mWidth < mHeight)
			return LIMITE_SUPERIOR - y.floatValue() / mHeight * LIMITE_SUPERIOR; 
		else
			return LIMITE_SUPERIOR - x.floatValue() / mWidth * LIMITE_SUPERIOR; 
	}

	/**
	 * Pixel row 0 gives altoInternal, the top of the visible area, and rows further down give
	 * smaller values.
	 */
	public float toInternalCoordY(float y) { return altoInternal - y / relacionPantallaInternal; }

	public RendererJuego(GLSurfaceViewJuego view) 
	{
        mView = view;
    }
    
	@Override
	public void onDrawFrame(GL10 gl) 
	{
		// Any unknown state is replaced by ESTADO_CARGA_INICIAL, and nothing is drawn for it in
		// this frame.
		if (mView.estado == GLSurfaceViewJuego.ESTADO_JUGANDO)
			onDrawFrameJUGANDO(gl);
		else if (mView.estado == GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES 
			|| mView.estado == GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES_AUTO)
			onDrawFrameSELECTORNIVELES(gl);
		else if (mView.estado == GLSurfaceViewJuego.ESTADO_CARGA_INICIAL)
			onDrawFrameCARGAINICIAL(gl);
		else if (mView.estado == GLSurfaceViewJuego.ESTADO_COMIC)
			onDrawFrameCOMIC(gl);
		else
			mView.setEstado(GLSurfaceViewJuego.ESTADO_CARGA_INICIAL);
		
		// The options overlay is drawn after the state's frame so it stays on top, and
		// RENDERMODE_WHEN_DIRTY stops continuous redraws while it is shown.
		if (mView.obtenerVisibilidadOpciones())
		{
			if (mView.mOpciones != null)
			{
				mView.mOpciones.Render(gl);
				mView.setRenderMode(GLSurfaceViewJuego.RENDERMODE_WHEN_DIRTY);
			}
		}
	}

	public void onDrawFrameCOMIC(GL10 gl) 
	{
		if (mView.mComic != null)
			mView.mComic.Render(gl);
	}
	
	public void onDrawFrameSELECTORNIVELES(GL10 gl) 
	{
		if (mView.mSelectorNiveles != null)
			mView.mSelectorNiveles.onDrawFrame(gl);
		
		if (mView != null && mView.mEfectoSeven != null)
			mView.mEfectoSeven.Render(gl);
	}

	public void onDrawFrameCARGAINICIAL(GL10 gl)
	{
		mView.mCargaInicial.onDrawFrame(gl);
	}

	public void onDrawFrameJUGANDO(GL10 gl) 
	{
		// Timed sub-states are compared against the wall clock; after 2000 ms the mask is killed
		// and the frame returns before physics and drawing.
		if (mView.subestado_jugando == GLSurfaceViewJuego.SUBESTADO_JUGANDO_MATANDO_MASCARA)
		{
			if (System.currentTimeMillis() - mView.timeSubestadoMatandoMascara > 2000)
			{
				mView.matarMascara();
				return;
			}
		}
		else if (mView.subestado_jugando == GLSurfaceViewJuego.SUBESTADO_JUGANDO_GOL)
		{
			// Tras el gol se recoloca la sierra en el centro para el siguiente lanzamiento
			if (System.currentTimeMillis() - mView.timeSubestadoGol > 1000)
			{
				// One saw is used up per goal; the saw is then placed at the playfield centre (50,
				// 75), pointing at -π/2 with speed 2.
				mView.sierrasDisponibles --;
				mView.mSierra.mY = LIMITE_SUPERIOR / 2;
				mView.mSierra.mX = (LIMITE_DERECHO + LIMITE_IZQUIERDO) / 2;
				mView.mSierra.mYAnt = LIMITE_SUPERIOR / 2 + 2.0f;
				mView.mSierra.mXAnt = (LIMITE_DERECHO + LIMITE_IZQUIERDO) / 2;
				mView.mSierra.mAng = -Ctes.PIdiv2;
				mView.mSierra.mV = 2.0f;
				
				mView.setSubEstado(GLSurfaceViewJuego.SUBESTADO_JUGANDO_ACCION);
			}
		}
		else if (mView.subestado_jugando == GLSurfaceViewJuego.SUBESTADO_JUGANDO_PERDIENDO)
		{
			// After 1500 ms perder is called, but this frame still runs physics and draws.
			if (System.currentTimeMillis() - mView.timeSubestadoPerdiendo > 1500)
				mView.perder();
		}

		// run() is called directly, so the physics step happens on this rendering thread, once per
		// frame and before anything is drawn.
		mView.threadFisicas.run();
		
		// With depth testing off, drawing order decides overlap: background first, then play
		// objects, then sparks, snow and effects on top.
		mView.mBackground.Render(gl);	
		if (mView.mAgujerosNegros!=null)
		{
			mView.mAgujerosNegros.Render(gl);
		}
		mView.mSierra.Render(gl);
		mView.mJugador.Render(gl);
		mView.mBloquesArcanoid.Render(gl);
		if (mView.mEspiral1!=null)mView.mEspiral1.Render(gl);
		if (mView.mEspiral2!=null)mView.mEspiral2.Render(gl);
		mView.mMascara.Render(gl);		
		mView.mChispasLaterales.Render(gl);
		mView.mChispasSuperiores.Render(gl);
		mView.mChispasJugador.Render(gl);		
		mView.mNieve.Render(gl);
		if (mView.mIndicadorLevel.visible)
			mView.mIndicadorLevel.Render(gl);
		mView.mEfectoSeven.Render(gl);
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		this.gl = gl;
		
		mWidth = width;
		mHeight = height;
		
		// Ajusta el área visible interna a la relación de aspecto de la pantalla
		float relacionAspectoImprescindible = 1.7f;
		float relacionAspectoPantalla = (float)height / width;
		if (relacionAspectoPantalla > relacionAspectoImprescindible)
		{
			anchoInternal = LIMITE_DERECHO + 10;
			altoInternal = anchoInternal * relacionAspectoPantalla;
		}
		else{
			altoInternal = LIMITE_SUPERIOR + 28;
			anchoInternal = altoInternal / relacionAspectoPantalla;
		}
		relacionPantallaInternal = width / anchoInternal;
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Centres the visible area horizontally on x = 50, the middle of the 0..100 playfield.
		posXInternal = 50 - anchoInternal / 2;
		posYInternal = 0;
		
		gl.glOrthof(posXInternal, posXInternal + anchoInternal, posYInternal, posYInternal + altoInternal, -1.0f, 10.0f);
		
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glShadeModel(GL10.GL_FLAT);
		gl.glEnable(GL10.GL_BLEND);
		// Standard alpha blending, so texture transparency shows objects beneath.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// In fixed point, 0x10000 is 1.0, so the current colour is opaque white.
		gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		// When resumido is set, CargaInicial.iniciarCarga runs with the new GL context and the
		// flag is cleared so this happens once.
		if (resumido)
		{
			CargaInicial.iniciarCarga(gl);
			resumido = false;
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	{
		this.gl = gl;
		
		gl.glHint( GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST );
		
		gl.glDisable (GL10.GL_DEPTH_TEST);
		gl.glDisable (GL10.GL_DITHER);
		gl.glDisable (GL10.GL_LIGHTING);
		
		gl.glEnable( GL10.GL_TEXTURE_2D );
		// GL_REPLACE makes the texture colour replace the vertex colour.
		gl.glTexEnvf( GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE );
	}
}
