/*
 * Runs the game as a view that owns every scene object and a state machine of screens (`estado`)
 * with phases of play (`subestado_jugando`), and connects the renderer, the AI helper and the
 * physics object back to itself when it is built. Touches are routed by the current state. While
 * the options overlay is shown, only releases reach it. During play, the finger drags the player
 * toward it in a few steps that stop at the saw. The level selector and the comic receive taps.
 * `setEstado` creates and drops the objects each state needs. `setSubEstado` starts sounds and
 * effects and stamps when each phase began.
 */
package pelvetro.frozendeath;

import android.content.Context;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import pelvetro.ballphysics.BallsPhysics;
import pelvetro.ballphysics.Position;
import pelvetro.objects.AgujerosNegros;
import pelvetro.objects.BackgroundPpal2;
import pelvetro.objects.BloquesArcanoid;
import pelvetro.objects.CargaInicial;
import pelvetro.objects.Chispas;
import pelvetro.objects.Comic;
import pelvetro.objects.EfectoSeven;
import pelvetro.objects.Espiral;
import pelvetro.objects.IndicadorLevel;
import pelvetro.objects.LVL;
import pelvetro.objects.MascaraFD;
import pelvetro.objects.Nieve;
import pelvetro.objects.Opciones;
import pelvetro.objects.Player;
import pelvetro.objects.SelectorNivel;
import pelvetro.objects.Sierra;
import pelvetro.objects.Sonidos;

public class GLSurfaceViewJuego extends GLSurfaceView{
	public RendererJuego mRenderer;

	public IAFrozenDeath IA;
	//#################ESTADOS##############
	public static final int ESTADO_NO_INICIALIZADO		 	= -1;	
	public static final int ESTADO_CARGA_INICIAL 			= 0;
	public static final int ESTADO_SELECTOR_NIVELES 		= 1;	
	public static final int ESTADO_JUGANDO 					= 2;
	public static final int ESTADO_SELECTOR_NIVELES_AUTO 	= 3;
	public static final int ESTADO_COMIC 					= 4;	
	/**
	 * `setEstado` stores any value, but only the five states named below trigger setup or
	 * teardown. The starting -1 matches none of them.
	 */
	public int estado 							= ESTADO_NO_INICIALIZADO;
	  
	public static final int SUBESTADO_JUGANDO_INTRO_LEVEL 	= 0;		
	public static final int SUBESTADO_JUGANDO_SITUANDO_SIERRA = 1;
	public static final int SUBESTADO_JUGANDO_ACCION 		= 2;
	public static final int SUBESTADO_JUGANDO_MATANDO_MASCARA = 4;
	public static final int SUBESTADO_JUGANDO_GOL		 	= 5;
	public static final int SUBESTADO_JUGANDO_PERDIENDO		= 6;
	/**
	 * Starts as ACCION, but entering ESTADO_JUGANDO through `setEstado` always switches it to
	 * INTRO_LEVEL.
	 */
	public int subestado_jugando 								= SUBESTADO_JUGANDO_ACCION;
			
	public int numPantalla;
	public long timeSubestadoIntroLevel;		    			
	//###########CONTROLES###################
	private boolean opcionesVisibles = false;
	public Opciones mOpciones;
	private boolean pausado = false;

	/**
	 * `gol()` keeps the level going only while more than one saw is left. At 1 or below, a goal
	 * loses the game.
	 */
	public int sierrasDisponibles = 4;

	public float decrementoVidaMascara = 12;
	
	public GLSurfaceViewJuego(Context context)
	{
		super(context);
		mContext = context;
		setDebugFlags(DEBUG_CHECK_GL_ERROR);

		mRenderer = new RendererJuego(this);
		setRenderer(mRenderer);
		
		IA = new IAFrozenDeath(this);
		
		
		// The player starts at (50,50), and its previous position is set 15 units lower in y.
		mJugador 	= new Player(50,50);
 		mJugador.mXAnt = mJugador.mX;
		mJugador.mYAnt = mJugador.mY-15;
		
		mSierra = new Sierra(89.9f, 139.0f);		
		mSierra.mV = 50;
		mSierra.mAlpha2D = 45;
		mSierra.mW2D = 600;
		mSierra.mAng = (float) -(Math.PI/2);
		
		mMascara = new MascaraFD(this, 50, 130);
		
		mBackground = new BackgroundPpal2(this);
		mChispasLaterales = new Chispas();
		mChispasSuperiores = new Chispas();
		mChispasJugador = new Chispas();			
		mBloquesArcanoid = new BloquesArcanoid(this, 50);
		mAgujerosNegros = new AgujerosNegros(this,  10, 130, 90, 110);
		
		mNieve = new Nieve(30, false);
		mEfectoSeven = new EfectoSeven(this);
		mSonidos = new Sonidos(this);
		
		fisicas 		= new FrozenDeathPhysics(this);
		
		// The physics thread is created here but not started: onDrawFrame runs it on the GL thread,
		// and onPause and onResume pause and resume it through the pause flag.
		threadFisicas = new Thread(fisicas);
		
		mComic = new Comic(this);
		mCargaInicial = new CargaInicial(this);
	} 
	
	
	/**
	 * With two or more saws left, plays a laugh and enters the GOL phase. Otherwise plays the
	 * ending sound, enters PERDIENDO and drops both spirals.
	 */
	public void gol()
	{
		if(sierrasDisponibles > 1)
		{
			mSonidos.playRisa1();
			setSubEstado(SUBESTADO_JUGANDO_GOL);
		}
		else 
		{ //perder el juego
			mSonidos.playFinyRisa2();
			setSubEstado(SUBESTADO_JUGANDO_PERDIENDO);	
			
			mEspiral1 = null;
			mEspiral2 = null;	

		} 	
		
	}
	
	/**
	 * While the sub-state is PERDIENDO, the overlay opened here is the loss variant of `Opciones`
	 * (flags false, false, true).
	 */
	public void perder()
	{ //perder el juego
		asignarVisibilidadOpciones(true);
	}
	
	/**
	 * `siguientePantalla` is read at `numPantalla - 1`, so `numPantalla` must be between 1 and 46.
	 * For example, level 1 reads index 0, which is true, so level 2 starts directly. Level 2 reads
	 * index 1, which is false, so `numPantalla` becomes 3 and the auto selector opens on it.
	 */
	public void matarMascara()
	{
	 		
		if(numPantalla > SelectorNivel.obtenerUltimaPantallaSuperada())
		{
			SelectorNivel.asignarUltimaPantallaSuperada(numPantalla); //va a ser la ultima pantalla superada
		}
		
		if(siguientePantalla[numPantalla-1])
		{
			numPantalla++;
			inicializarPantalla(numPantalla);
			setEstado(ESTADO_JUGANDO);
		}
		else 
		{
			numPantalla++;
			setEstado(ESTADO_SELECTOR_NIVELES_AUTO);
		}  
		
	}
	 
	protected void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);
	}
	
	/**
	 * Always returns true, so every event is consumed. On level 1, touches are ignored during the
	 * intro phase.
	 */
	public boolean onTouchEvent(MotionEvent mEventWindowCoord)
	{		
		boolean resultado = true;
	       
		if(opcionesVisibles && mEventWindowCoord.getAction() == MotionEvent.ACTION_UP )
		{
			if(mOpciones != null)
				mOpciones.gestionarPulsacion( new Position( mRenderer.toInternalCoordX( mEventWindowCoord.getX() ), 
											    			mRenderer.toInternalCoordY( mEventWindowCoord.getY() ) )
												);
		}
		else if(!opcionesVisibles)
		{
			if(estado == ESTADO_JUGANDO)
			{
				if( ( 	mEventWindowCoord.getAction() == MotionEvent.ACTION_DOWN ||
						mEventWindowCoord.getAction() == MotionEvent.ACTION_MOVE ) &&
						( numPantalla != 1 || subestado_jugando != SUBESTADO_JUGANDO_INTRO_LEVEL ) ) 		
				{
					long diferencia = System.currentTimeMillis() - mJugador.mUltimaColision; 
		
					Position  
					posJugador 	= new Position(mRenderer.toInternalCoordX( mEventWindowCoord.getX() ), 
				 		    					   mRenderer.toInternalCoordY( mEventWindowCoord.getY() ) ),
		  			
						posJugadorAnt = new Position(mJugador.mX, mJugador.mY),
									
				
						posSierra 	= new Position(mSierra.mX,mSierra.mY);			
					
					// Touch points with internal y over 90 move nothing, and the saw timers are
					// not updated.
					if(! (posJugador.y > 90) ) //no se puede apuntar por encima de 90
					{					
						float rJugador = mJugador.getRadio();
							
						// The target y is shifted. For example, with radius 5, a touch at y 20
						// gives 30, and a touch at y 70 gives 55.
						if(posJugador.y < 50)
							posJugador.y = posJugador.y + rJugador + 5;
						else
							posJugador.y = 50 + rJugador; 
						// x is clamped to the range [r, 100 - r]. Hitting a side shows player
						// sparks at x 1 (angle 0) or x 99 (angle 180).
						if(posJugador.x < rJugador)
						{
							posJugador.x = rJugador;
							mChispasJugador.setVisible(new Position(1, posJugador.y),0,100);
						}
						else if(posJugador.x > 100 - rJugador)
						{
							posJugador.x = 100 - rJugador;
							mChispasJugador.setVisible(new Position(99,posJugador.y),180,100);
						}
		
						//número de pasos del desplazamiento
						float velocidad = 3;
						// DOWN splits the move into 6 steps and MOVE into 3. Each step is that
						// fraction of the distance, so with no saw in the way the player reaches
						// the target exactly. For example, moving from x 40 to 52 on MOVE goes 44,
						// 48, 52.
						if(mEventWindowCoord.getAction() == MotionEvent.ACTION_DOWN) velocidad = 6;
						
						float desplazamientoX = (posJugador.x - posJugadorAnt.x)/velocidad;
						float desplazamientoY = (posJugador.y - posJugadorAnt.y)/velocidad;
						
						posJugador.x = posJugadorAnt.x;				//px = x0; py = y0;
						posJugador.y = posJugadorAnt.y;
											
						//avanzar por pasos desde la posición anterior hasta chocar con la sierra
						int n = 0;
						// Steps forward until the collision test against the sum of the saw and
						// player radii succeeds, or until all steps are used.
						while(!BallsPhysics.averiguarSiChocan(
				    			posJugador,		
								posSierra,
								mSierra.getRadio() + mJugador.getRadio()
								) && n < Math.round(velocidad)
						)
						{
							posJugador.x += desplazamientoX;
							posJugador.y += desplazamientoY;
							n++;
						} 	
							
						// If the final step overlaps the saw, `SituarBola1` repositions the player
						// using its previous position and the saw.
						if(
							BallsPhysics.averiguarSiChocan(
									posJugador,
									new Position(mSierra.mX,mSierra.mY),	  		
									mSierra.getRadio() + mJugador.getRadio()
							)
						) //ajustar al comprobar que no estaba tocando pero estaba muy cerca
						{
							BallsPhysics.SituarBola1(
									posJugador,
									posJugadorAnt,		
									new Position(mSierra.mX,mSierra.mY),
									mSierra.getRadio() + mJugador.getRadio()
							);
						}	
		 
									 					
						// The old position is stored along with the new one, so `mJugador` holds
						// both ends of this move.
						mJugador.setXAnt(posJugadorAnt.x);
						mJugador.setYAnt(posJugadorAnt.y);
						mJugador.setX(posJugador.x);
						mJugador.setY(posJugador.y);
			
						FrozenDeathPhysics.actualizarTimersSierra(); 			
					}
					
				}
	
			}
			else if(estado ==  ESTADO_SELECTOR_NIVELES)
			{
				// Only releases are forwarded, so a drag across the selector counts as a single
				// tap where the finger lifts.
				if(mEventWindowCoord.getAction() == MotionEvent.ACTION_UP) 
				{
					if(mSelectorNiveles != null)
					{
						Position pos = new Position( mRenderer.toInternalCoordX( mEventWindowCoord.getX() ),
									   				 mRenderer.toInternalCoordY( mEventWindowCoord.getY() ) );
									
						mSelectorNiveles.gestionarPulsacion(pos);
						
					}
				}
			}
			else if(estado ==  ESTADO_COMIC)
			{
				if(mEventWindowCoord.getAction() == MotionEvent.ACTION_UP)
				{
					if(mComic != null)
						mComic.gestionarPulsacion(
													new Position( mRenderer.toInternalCoordX( mEventWindowCoord.getX() ),
													    		  mRenderer.toInternalCoordY( mEventWindowCoord.getY() )
													    		)
												);
				}
			}
		}
      
		return resultado;
	}
	
	
	public float getDecrementoVidaMascara() {return decrementoVidaMascara;}
	
	
	//(((-------------GESTIÓN DE ESTADOS-------------)))
	
	public void setNumPantalla(int valor) { if (valor >= 0 && valor <= 5) numPantalla = valor; }  	
	public int getNumPantalla() { return numPantalla; }
	
	/**
	 * `estado` is assigned before the branches run, because `setSubEstado` acts only when `estado`
	 * is already ESTADO_JUGANDO.
	 */
	public void setEstado(int nuevoEstado)
	{		 
		int anteriorEstado = estado;
		estado = nuevoEstado;

		if(nuevoEstado == ESTADO_JUGANDO || nuevoEstado ==  ESTADO_CARGA_INICIAL || nuevoEstado == ESTADO_SELECTOR_NIVELES || 
		   nuevoEstado == ESTADO_SELECTOR_NIVELES_AUTO || nuevoEstado == ESTADO_COMIC)
		{				
			if(nuevoEstado == ESTADO_JUGANDO)
			{						
				// When this is reached from `matarMascara`, the level has already been initialized
				// once there.
				inicializarPantalla(numPantalla);	
				
				estado = nuevoEstado;				
				setSubEstado(SUBESTADO_JUGANDO_INTRO_LEVEL);
				
				FrozenDeathPhysics.resetearTimers();
				FrozenDeathPhysics.resetearTimersSierra();
			}
			else if(anteriorEstado == ESTADO_JUGANDO)
			{
				mEspiral1 = null;
				mEspiral2 = null;	
				mIndicadorLevel = null;
				mSonidos.stopAll();
			}
			
			if(nuevoEstado == ESTADO_SELECTOR_NIVELES)
			{						
				// A fresh selector is built on every entry. Continuous rendering is switched on
				// when arriving from the initial load.
				mSelectorNiveles = new SelectorNivel(this);
				if(anteriorEstado == ESTADO_CARGA_INICIAL)
				{
					setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
				}
			}
			else if(anteriorEstado == ESTADO_SELECTOR_NIVELES)
				mSelectorNiveles = null;	
			
			
			if(nuevoEstado == ESTADO_SELECTOR_NIVELES_AUTO)
			{						
				mSelectorNiveles = new SelectorNivel(this, numPantalla);
			}
			else if(anteriorEstado == ESTADO_SELECTOR_NIVELES_AUTO) mSelectorNiveles = null;
			
			
			// Leaving the comic restores continuous rendering.
			if(nuevoEstado != ESTADO_COMIC)
			{
				if(anteriorEstado == ESTADO_COMIC)
				{
					setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);			
				}
			}
		}
	}
	
	/**
	 * Does nothing outside ESTADO_JUGANDO. Each phase stamps its start time, and the saw's speed
	 * is 0 in the intro and 20 in action.
	 */
	public void setSubEstado(int nuevoSubEstado)
	{
		if(estado == ESTADO_JUGANDO)
		{
			if(nuevoSubEstado == SUBESTADO_JUGANDO_INTRO_LEVEL)
			{
				// The ambient track cycles by level: level 1 plays AMBIENTE_1, level 2 plays
				// AMBIENTE_2, and level 3 plays AMBIENTE_3.
				switch(numPantalla%3)
				{
					case 0:	mSonidos.playAmbiente(Sonidos.AMBIENTE_3); break;
					case 1:	mSonidos.playAmbiente(Sonidos.AMBIENTE_1); break;
					default:mSonidos.playAmbiente(Sonidos.AMBIENTE_2); break;				
				}	
				timeSubestadoIntroLevel = System.currentTimeMillis();
				mSierra.mV = 0;
			}
			
			if(nuevoSubEstado == SUBESTADO_JUGANDO_MATANDO_MASCARA)
			{
				// Re-entering this phase returns early, so the effect, the sound and the timestamp
				// are not restarted.
				if(subestado_jugando==nuevoSubEstado) return;
				
				mNieve.todosARojo();
				mSonidos.playGritoMascaraFinal();								
				mEfectoSeven.crearEfecto(EfectoSeven.EFECTO_MUERTE_MASCARA);
							
				mNieve.dirigirHaciaPunto(new Position(mMascara.mX, mMascara.mY));
				
				timeSubestadoMatandoMascara = System.currentTimeMillis();
			}
	
			if(nuevoSubEstado == SUBESTADO_JUGANDO_GOL)
			{
				mEfectoSeven.crearEfecto(EfectoSeven.EFECTO_GOL);
				timeSubestadoGol = System.currentTimeMillis();
			}
			
			if(nuevoSubEstado == SUBESTADO_JUGANDO_PERDIENDO)
			{
				mEfectoSeven.crearEfecto(EfectoSeven.EFECTO_LINEAS_BASICAS);
				timeSubestadoPerdiendo = System.currentTimeMillis();
			}
			
			if(nuevoSubEstado == SUBESTADO_JUGANDO_ACCION) 
			{
				mSierra.mV = 20;
				// Help is shown only on level 1, when no level has been passed yet, and only once
				// for the life of this view.
				if(!(numPantalla != 1||SelectorNivel.ultimaPantallaSuperada != 0  || ayudaYaMostrada)) 
				{ 
					mostrarAyuda(); 
					ayudaYaMostrada = true;
				}
			}
			
			subestado_jugando = nuevoSubEstado;
		}
	}
	
	public long timeSubestadoMatandoMascara;
	public long timeSubestadoGol;
	public long timeSubestadoPerdiendo;	
	/**
	 * Showing the overlay picks one of three sets of `Opciones` flags from the state, pauses the
	 * game and its sounds, and stops the selector's snow. Hiding it reverses each of these and
	 * switches rendering to continuous.
	 */
	public void asignarVisibilidadOpciones(boolean visible)
	{
		if(visible == true)
		{
		 	if(estado ==  ESTADO_SELECTOR_NIVELES  || estado ==  ESTADO_SELECTOR_NIVELES_AUTO)
				mOpciones = new Opciones(this, true, true, false);
		 	else if(estado ==  ESTADO_JUGANDO && subestado_jugando ==  SUBESTADO_JUGANDO_PERDIENDO )
		 		mOpciones = new Opciones(this, false, false, true);
			else 
				mOpciones = new Opciones(this, true, true, true);
			
			opcionesVisibles = true;	
			asignarPausado(true);
			
			mSonidos.pauseAll();
			
			if(mSelectorNiveles != null) mSelectorNiveles.asignarNieveEnMovimiento(false);
		}
		else
		{
			mOpciones = null;
			opcionesVisibles = false;
			asignarPausado(false);
			
			mSonidos.resumeAll();
			
			if(mSelectorNiveles != null) mSelectorNiveles.asignarNieveEnMovimiento(true);
			setRenderMode(RENDERMODE_CONTINUOUSLY);
		}			
	}	
	public boolean obtenerVisibilidadOpciones() { return opcionesVisibles; }
	
	/**
	 * Like showing the options, but with all flags false and without pausing sounds.
	 */
	public void mostrarAyuda()
	{
		mOpciones = new Opciones(this, false, false, false);
		opcionesVisibles = true;	
		asignarPausado(true);	
		
		if(mSelectorNiveles != null) mSelectorNiveles.asignarNieveEnMovimiento(false);
	}
	
	/**
	 * Un-pausing restarts the `BallsPhysics` and saw timers before the flag is cleared.
	 */
	public void asignarPausado(boolean valor) {
		
		if(valor == false)
		{
			BallsPhysics.resetearTimers();
			FrozenDeathPhysics.resetearTimersSierra();
		}
		pausado = valor;
		}
	public boolean obtenerPausado() { return pausado; }

	public Player mJugador;
	public Sierra mSierra;
	public MascaraFD mMascara;
	public AgujerosNegros mAgujerosNegros;
	
	public BackgroundPpal2 mBackground;
	public SelectorNivel mSelectorNiveles;
	public Chispas mChispasLaterales;
	public Chispas mChispasSuperiores;
	public Chispas mChispasJugador;
	public BloquesArcanoid mBloquesArcanoid;
	public Espiral mEspiral1, mEspiral2;
	public Nieve mNieve;
	public EfectoSeven mEfectoSeven;		
	public Sonidos mSonidos;	
	
	public FrozenDeathPhysics fisicas;
	public Thread threadFisicas;
	
	
	public Comic mComic;
	public IndicadorLevel mIndicadorLevel;
	public CargaInicial mCargaInicial;
		
	/**
	 * Indexed by level - 1: a true entry sends that level straight to the next one after the mask
	 * is killed, and a false entry returns to the selector. There are 46 entries.
	 */
	private boolean[] siguientePantalla = {true, false, true, false, true, false, true,
											  false, true, false, true, false, true, 
											  false, true, false, true, false, true,
											  false, true, false, true, false, true,
											  false, true, false, true, false, true,
											  false, true, false, true, false, true,
											  false, true, false, true, false, true,
											  false, false, false};
	
	private boolean ayudaYaMostrada = false;
	/**
	 * Builds the basic screen first, then adds the level-specific parts, then creates a new level
	 * indicator.
	 */
	public void inicializarPantalla(int numPant)
	{
		LVL.inicializarPantallaBasica();
		LVL.completarPantalla(numPant);
		mIndicadorLevel = new IndicadorLevel(this, numPant);
	}
	
	public boolean oldMode = false;
	public boolean oldModeComic100mostrado = false;
	
	@Override
	public void onPause()
	{	 
		
		asignarPausado(true);
		
		// Pauses the game and sets the renderer's `resumido` flag before the GL surface itself
		// pauses.
		mRenderer.resumido = true;
		super.onPause();
	}
	
	@Override
	public void onResume()
	{ 
		
		// Stays paused while the options are shown.
		asignarPausado(opcionesVisibles);
		
		// Marks the background as pending load before the surface resumes.
		if(mBackground != null) mBackground.pdteCargarFondo = true;	

		super.onResume();
	}	 
	public Context mContext;
}
