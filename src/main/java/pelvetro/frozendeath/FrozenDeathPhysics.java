/*
 * Runs one game-physics step each time run() is called, unless the view reports itself paused. The
 * step rotates the player, moves and rotates the saw, and checks the saw against the play-area
 * borders, where leaving through the bottom counts as a goal. It then checks the saw against the
 * player, the mask, both spirals and the blocks, and finally moves the spirals, black holes and
 * snow. Every object comes from the shared GLSurfaceViewJuego, and collisions act back on it
 * through sounds, sparks, substates and orders to the mask AI. Random AI targets are drawn from
 * ranges stored as a minimum plus a span, which the setters recompute. The saw timers are static,
 * so all instances share them.
 */
package pelvetro.frozendeath;

import pelvetro.ballphysics.Ball;
import pelvetro.ballphysics.BallsPhysics;
import pelvetro.ballphysics.Position;
import pelvetro.ballphysics.VectorMAlpha;
import pelvetro.ballphysics.VectorXY;
import pelvetro.objects.EfectoSeven;
import pelvetro.objects.Espiral;
import pelvetro.objects.LVL;
import pelvetro.objects.MascaraFD;
import pelvetro.objects.Player;
import pelvetro.objects.Sierra;

public class FrozenDeathPhysics extends BallsPhysics implements Runnable
{
	public static int TIEMPO_PLAYER_INACTIVO_TRAS_CHOQUE = 150;
	
	
	/**
	 * Each range is kept as a lower bound and a width, so a random pick is bound + width × random.
	 * The defaults give mask targets with y in [80, 140) and speeds in [45, 135).
	 */
	private float LIMITE_SUPERIOR_MASCARA_MENOS_INFERIOR = 60.0f;
	private float LIMITE_INFERIOR_MASCARA = 80.0f;
	private float VELOCIDAD_MINIMA_MASCARA = 45.0f;
	private float VELOCIDAD_MAXIMA_MASCARA_MENOS_MINIMA = 90.0f;
	
	private float LIMITE_IZQUIERDO_MASCARA = 10.0f;
	private float LIMITE_DERECHO_MASCARA_MENOS_IZQUIERDO = 80.0f;

	private float VELOCIDAD_MINIMA_TIRO_MASCARA = 90.0f;
	private float VELOCIDAD_MAXIMA_TIRO_MASCARA_MENOS_MINIMA = 70.0f;
	
	/**
	 * These are static, so the instance setter below changes the clamp for every instance.
	 */
	private static float VELOCIDAD_MAXIMA_SIERRA = 165;
	private static float VELOCIDAD_MINIMA_SIERRA = 80;
	
	GLSurfaceViewJuego mView;
	
	/**
	 * The four-argument overload is called first because it resets the x range to its defaults;
	 * the x range given here is written afterwards so it survives. For example, 20 and 70 store 20
	 * and a width of 50.
	 */
	public void setLimitesIAMascara(float EjeXmin, float EjeXmax, float EjeYmin, float EjeYmax, float velMin, float velMax) {
		setLimitesIAMascara(EjeYmin, EjeYmax, velMin, velMax);
		LIMITE_IZQUIERDO_MASCARA = EjeXmin;
		LIMITE_DERECHO_MASCARA_MENOS_IZQUIERDO = EjeXmax - EjeXmin;
	}

	/**
	 * The x range goes back to 10 through 90, so a caller that wants a custom x range must use the
	 * six-argument form.
	 */
	public void setLimitesIAMascara(float EjeYmin, float EjeYmax, float velMin, float velMax) {
		LIMITE_IZQUIERDO_MASCARA = 10.0f;
		LIMITE_DERECHO_MASCARA_MENOS_IZQUIERDO = 80.0f;

		LIMITE_INFERIOR_MASCARA = EjeYmin;
		LIMITE_SUPERIOR_MASCARA_MENOS_INFERIOR = EjeYmax - EjeYmin;
		VELOCIDAD_MINIMA_MASCARA = velMin;
		VELOCIDAD_MAXIMA_MASCARA_MENOS_MINIMA = velMax - velMin;
	}
	
	public void setVelocidadTiroMascara(float velMin, float velMax) {
		VELOCIDAD_MINIMA_TIRO_MASCARA = velMin;
		VELOCIDAD_MAXIMA_TIRO_MASCARA_MENOS_MINIMA = velMax - velMin;
	}

	public void setLimitesVelocidadSierraAlColisionarConJugador(float velMin, float velMax) {
		VELOCIDAD_MINIMA_SIERRA = velMin;
		VELOCIDAD_MAXIMA_SIERRA = velMax;
	}

	/**
	 * Wall-clock milliseconds of the last two saw timer updates; their difference turns the
	 * player's displacement into a speed.
	 */
	public static double timerSierra, timerSierraAnt;

	public FrozenDeathPhysics(GLSurfaceViewJuego view) {
		super();
		this.mView = view;
		resetearTimers();
	}
	
	public static void resetearTimersSierra() {
		timerSierra = System.currentTimeMillis();
		timerSierraAnt = timerSierra;
    }

    /**
     * The old value must be copied before the current one is overwritten, otherwise both would
     * hold the new time.
     */
    public static void actualizarTimersSierra() {
	    timerSierraAnt = timerSierra;
    	timerSierra = System.currentTimeMillis();
    }	

	/**
	 * Objects are moved before any collision test, so each test sees this step's positions. The
	 * border test is skipped during the goal and losing substates, so the saw can leave the area
	 * without bouncing.
	 */
	public void calcularFisicas() {
		rotar2D(mView.mJugador, time0, time1);
  		trasladar(mView.mSierra, time0, time1);
		rotar2D(mView.mSierra, time0, time1);
		
		// Durante los subestados 5 y 6 no se comprueban los bordes
		if (mView.subestado_jugando != GLSurfaceViewJuego.SUBESTADO_JUGANDO_GOL &&
			mView.subestado_jugando != GLSurfaceViewJuego.SUBESTADO_JUGANDO_PERDIENDO)
	  		if (comprobarColisionesLimitesSierra(mView.mSierra))
		  			mView.gol();

  		trasladarMascara(mView.mMascara, time0, time1);
 		// The player test runs after the mask has moved, because a hit may give the mask AI a new
 		// target.
 		comprobarColisionPlayerSierra(mView.mSierra, mView.mJugador);
  		
		comprobarColisionSierraMascara(mView.mSierra, mView.mMascara);
  		
  		if (mView.mEspiral1 != null)
  			comprobarColisionSierraEspiral(mView.mSierra, mView.mEspiral1);
  		if (mView.mEspiral2 != null)
  			comprobarColisionSierraEspiral(mView.mSierra, mView.mEspiral2);
  		
  		mView.mBloquesArcanoid.comprobarColisiones(mView.mSierra);
  		
  		if (mView.mEspiral1 != null) mView.mEspiral1.mover(time0, time1);
  		if (mView.mEspiral2 != null) mView.mEspiral2.mover(time0, time1);
  		if (mView.mAgujerosNegros != null) {
  			mView.mAgujerosNegros.mover(time0, time1);
  			mView.mAgujerosNegros.detectarColisiones();
  		}
  		
  		mView.mNieve.mover(time0, time1);

	  	// time0 and time1 are advanced only at the end, so every object in this step moves over
	  	// the same interval.
	  	actualizarTimers();
	}
	
	/**
	 * The player's speed is its displacement divided by the saw timer interval in seconds. A zero
	 * interval gives infinity or NaN, which falls back to 60, and the result is capped at 120. For
	 * example, 3 units in 50 ms gives 60, and 10 units in 50 ms gives 200, which is capped to 120.
	 */
	public boolean comprobarColisionPlayerSierra(Ball ball_i, Player ball_j) {
		Position pi = new Position(ball_i.mX, ball_i.mY);
		Position piAnt = new Position(ball_i.mXAnt, ball_i.mYAnt);
		
		Position pj = new Position(ball_j.mX, ball_j.mY);
		Position pjAnt = new Position(ball_j.mXAnt, ball_j.mYAnt);

		float sumaR = ball_i.getRadio() + ball_j.getRadio();
		VectorMAlpha vi = new VectorMAlpha(ball_i.mV, ball_i.mAng);
		
		//Distancia recorrida por el jugador dividida entre el tiempo transcurrido (en segundos)
		float velocidadJugador = (float) Math.sqrt((pj.x - pjAnt.x)*(pj.x - pjAnt.x) + (pj.y - pjAnt.y)*(pj.y - pjAnt.y));
		float tiempoRebotar = (float)(timerSierra - timerSierraAnt)/1000.0f;
		velocidadJugador = velocidadJugador/tiempoRebotar; 

		if (Float.isNaN(velocidadJugador) || Float.isInfinite(velocidadJugador))
			velocidadJugador = 60.0f;
		
		//Limito los pixeles por segundo que valdrá como máximo
		if (velocidadJugador > 120)
			velocidadJugador = 120;

		VectorMAlpha vj = new VectorMAlpha(velocidadJugador, VectorXY.getAng(pj.x - pjAnt.x, pj.y - pjAnt.y));
		
		if (averiguarSiChocan(pi, pj, sumaR))
		{
			mView.mSonidos.playSonidoSierraBajo();
			
			SituarBola1(pi, piAnt, pj, sumaR);

			VectorMAlpha vi1 = new VectorMAlpha(0,0);
			VectorMAlpha vj1 = new VectorMAlpha(0,0);
			dividirVelocidadBola1ChocaBola2(pi, pj, vi, vi1, vj1);

			VectorMAlpha vi2 = new VectorMAlpha(0,0);
			VectorMAlpha vj2 = new VectorMAlpha(0,0);
			dividirVelocidadBola1ChocaBola2(pj, pi, vj, vj2, vi2);

			// The saw's new velocity is the transferred part vj1 turned by π, plus its own kept
			// part vi1, plus the share vi2 taken from the player's motion.
			vi.mModulo = vj1.mModulo;
			vi.mAlpha = vj1.mAlpha + (float)Math.PI;
			vi.SumaVect(vi1);
			vi.SumaVect(vi2);

			// The result is clamped to [VELOCIDAD_MINIMA_SIERRA, VELOCIDAD_MAXIMA_SIERRA]. With
			// the defaults, 200 becomes 165 and 30 becomes 80.
			if (vi.mModulo > VELOCIDAD_MAXIMA_SIERRA)
				vi.mModulo = VELOCIDAD_MAXIMA_SIERRA;
			if (vi.mModulo < VELOCIDAD_MINIMA_SIERRA)
				vi.mModulo = VELOCIDAD_MINIMA_SIERRA;
			
			ball_i.mV = vi.mModulo;
			ball_i.mAng = vi.mAlpha;
			
			ball_i.setX(pi.x); ball_i.setY(pi.y);
			// The mask is re-aimed only when more than 200 ms have passed since the last player
			// hit, so contact that lasts several steps does not keep retargeting it.
			if (System.currentTimeMillis() - mView.mJugador.mUltimaColision > 200) {
				mView.IA.irAPosicion(LIMITE_IZQUIERDO_MASCARA + LIMITE_DERECHO_MASCARA_MENOS_IZQUIERDO*(float)Math.random(),
						             LIMITE_INFERIOR_MASCARA + LIMITE_SUPERIOR_MASCARA_MENOS_INFERIOR*(float)Math.random(),
						             VELOCIDAD_MINIMA_MASCARA + VELOCIDAD_MAXIMA_MASCARA_MENOS_MINIMA*(float)Math.random());
			}
			ball_j.mUltimaColision = System.currentTimeMillis();

			//Emitir chispas de colisión
			float ang2bolas = obtenerAlpha(pi,pj);
			// Sparks go on the saw's rim along the angle between the two centres. They are skipped
			// if the saw position became NaN.
			if (!Float.isNaN(ball_i.mX) && !Float.isNaN(ball_i.mY)) {
				Position posChispas = new Position(ball_i.mX + ball_i.getRadio()*(float)Math.cos(ang2bolas), ball_i.mY + ball_i.getRadio()*(float)Math.sin(ang2bolas));
				mView.mChispasJugador.setVisible(posChispas, aGrados(ang2bolas), 80);	
			}
            return true;
		}
		return false;
	}
	
	/**
	 * Any overlap cuts the mask's life by the view's decrement. At 0.1 or less, the mask stops,
	 * the saw slows to 5 aimed at the mask's centre, and the killing substate starts. Otherwise
	 * the saw's state follows the remaining life, for example 50 gives state 2, and life of 99 or
	 * more leaves the state unchanged.
	 */
	public boolean comprobarColisionSierraMascara(Sierra sierra, MascaraFD mascara)
	{
		Position posSierra = new Position(sierra.mX, sierra.mY);
		Position posMascara = new Position(mascara.mX, mascara.mY);
		float sumaR = sierra.getRadio() + mascara.getRadio();

		if (!averiguarSiChocan(posSierra, posMascara, sumaR))
			return false;

		mascara.cortarMascara(mView.getDecrementoVidaMascara());

		float vida = mascara.getVidaMascara();
		if (vida <= 0.1f) {
			mascara.mV = 0;
			sierra.mV = 5;
			sierra.mAng = this.obtenerAlpha(
					new Position(sierra.mX, sierra.mY), 
					new Position(mascara.mX, mascara.mY));
			mView.setSubEstado(GLSurfaceViewJuego.SUBESTADO_JUGANDO_MATANDO_MASCARA);
		} else {
			if (vida < 30.0f) {
				sierra.setEstado(3);
			} else if (vida < 65.0f) {
				sierra.setEstado(2);
			} else if (vida < 99.0f) {
				sierra.setEstado(1);
			}
		}

		// This runs for any positive life, including the range up to 0.1 that has just started the
		// kill substate.
		if (vida > 0.0f) {
			mView.mSonidos.playGritoMascara();
			mView.IA.tirarAHueco(VELOCIDAD_MINIMA_TIRO_MASCARA + VELOCIDAD_MAXIMA_TIRO_MASCARA_MENOS_MINIMA*(float)Math.random());
			mView.mNieve.sangrarCopos(posMascara, 10.0f + sierra.mV/10.0f);
			mView.mEfectoSeven.crearEfecto(EfectoSeven.EFECTO_GOTAS_MASCARA_BASICAS);
			LVL.completarPantallaColisionSierraMascara(mView.numPantalla);
		}
		
		return true;
	}
	
	public boolean comprobarColisionSierraEspiral(Sierra sierra, Espiral espiral) {
		Position posSierra = new Position(sierra.mX, sierra.mY);
		Position posEspiral = new Position(espiral.mX, espiral.mY);
		float sumaR = sierra.getRadio() + espiral.getRadio();
		if (!averiguarSiChocan(posSierra, posEspiral, sumaR))
			return false;
		
		// With both spirals present, about a third of hits make the mask throw toward the other
		// spiral. Every other hit makes it throw at the gap.
		if (mView.mEspiral1 != null && mView.mEspiral2 != null && Math.random() < 0.33) {
			if (espiral == mView.mEspiral1)
				mView.IA.tirarAPosicion(
					mView.mEspiral2.mX, 
					mView.mEspiral2.mY, 
					VELOCIDAD_MINIMA_TIRO_MASCARA + VELOCIDAD_MAXIMA_TIRO_MASCARA_MENOS_MINIMA*(float)Math.random());
			else if (espiral == mView.mEspiral2)  
				mView.IA.tirarAPosicion(
						mView.mEspiral1.mX, 
						mView.mEspiral1.mY, 
						VELOCIDAD_MINIMA_TIRO_MASCARA + VELOCIDAD_MAXIMA_TIRO_MASCARA_MENOS_MINIMA*(float)Math.random());
		} else
			mView.IA.tirarAHueco(VELOCIDAD_MINIMA_TIRO_MASCARA + VELOCIDAD_MAXIMA_TIRO_MASCARA_MENOS_MINIMA*(float)Math.random());
		
		return true;
	}
	
	public void trasladarMascara(MascaraFD ball, long time0, long time1) {
		// The mask moves only inside its current AI movement window, from start to start plus
		// duration. If it then overlaps a block, it stops and returns to its previous position.
		if (System.currentTimeMillis() < ball.mIATime_Duracion + ball.mIATime_InicioMovimiento) {
			super.trasladar(ball, time0, time1);
			if (mView.mBloquesArcanoid.comprobarAlgunaColisionconMascara(ball)) {
				ball.mV = 0.0f;
				ball.mX = ball.mXAnt;
				ball.mY = ball.mYAnt;
			}
		}
	}
	
	/**
	 * The play area is 0 to 100 in x and up to 150 in y. The method returns true only when the
	 * whole saw is at or below y = 0.
	 */
	protected boolean comprobarColisionesLimitesSierra(Sierra ball)
	{ //return true si hay GOL!!!
		float radio = ball.getRadio();
		float x = ball.mX;
		float y = ball.mY;
		float x_ant = ball.mXAnt;
		float y_ant = ball.mYAnt;
		float v  = ball.mV;
		float alpha = ball.mAng;
        if (Float.isNaN(x) || Float.isNaN(y) || Float.isNaN(x_ant) || Float.isNaN(y_ant))
	           return false; //Error al entrar
		
		// The entry test uses <= 0 on the left and >= 150 at the top, but the stepping loop uses
		// strict tests. A saw exactly touching x = 0 therefore still enters.
		if (x + radio > 100 || x - radio <= 0 || y + radio >= 150 || y + radio <= 0) {
			if (y + radio <= 0) // Agujero del gol.
                return true; //Gol!!
			// The move from the previous position is replayed in tenths until the first tenth that
			// leaves the area, with at most 10 tenths.
			float XdividoEnDiez = (x - x_ant)/10.0f;
			float YdividoEnDiez = (y - y_ant)/10.0f;
			x = x_ant; y = y_ant;
			int i = 0;
			while (!(x + radio > 100 || x - radio < 0 || y + radio > 150) && i < 10) {
				x += XdividoEnDiez;
				y += YdividoEnDiez;
				i++;
			}
		
			// A side hit mirrors the angle as π − α and a top hit as −α. Both results are then
			// pushed away from flat angles.
			boolean colisionHorizontal = (x - radio < 0) | (x + radio > 100);
			if (colisionHorizontal)
				alpha = evitarAnguloHorizontalSierra((float)Math.PI - alpha);
	
			if (y + radio > 150)
				alpha = evitarAnguloHorizontalSierra(-alpha);
	
			// Stepping back one tenth returns to the last position that was inside the area.
			x -= XdividoEnDiez; y -= YdividoEnDiez;
		
			// Sparks appear at the right wall pointing at 180° when x + r ≥ 95.9, at the left wall
			// pointing at 0° when x − r ≤ 5, and otherwise at the top pointing at 90°.
			if (x + radio >= 95.9f) {
				//emitir chispas de colisión laterales
				mView.mChispasLaterales.setVisible(new Position(x + radio - 0.5f, y), 180.0f, 80);	
			} else if (x - radio <= 5) {
				mView.mChispasLaterales.setVisible(new Position(x - radio + 0.4f, y), 0.0f, 80);	
			} else {
				mView.mChispasSuperiores.setVisible(new Position(x, y + radio), 90.0f, 80);	
			}

			while (x - radio < 0) x += 0.4f;
			while (x + radio > 100) x -= 0.4f;
			while (y + radio > 150) y -= 0.4f;

			ball.setNaNXY(x, y);
			ball.mAng = alpha;
			ball.mV = v;
			LVL.completarPantallaColisionSierraBorde(mView.numPantalla);
			mView.mSonidos.playSonidoSierraBajo();
		}
		return false; //No hay gol
	}
	
    /**
     * After simplificarAnguloRadianes, angles within about 0.26 rad of horizontal are turned 0.17
     * rad away from it. For example, 0.1 becomes 0.27 and 3.0 becomes 2.83.
     */
    private float evitarAnguloHorizontalSierra(float alpha)
	{
    	alpha = simplificarAnguloRadianes(alpha);
    	if((alpha<0.26f)) // ángulos planos
    		alpha+=0.17f;
    	else if(2.88f<alpha && alpha<=(float)Math.PI)
            alpha-=0.17f;
    	else if((float)Math.PI<=alpha && alpha<=3.40f)
            alpha+=0.17f;
    	else if(6.02f<alpha)
            alpha-=0.17f;
    	return alpha;
	}
    
    private float evitarAnguloVerticalSierra(float alpha)
	{
    	alpha = simplificarAnguloRadianes(alpha);
		if(1.32<alpha && alpha<=(float)Math.PI * 0.5f)
	        alpha-=0.17f;
        else if((float)Math.PI * 0.5f <=alpha && alpha<=1.73) // ángulos verticales
	        alpha-=0.17f;
		return alpha;
	}

   @Override
	public void run() {
       // While paused, no motion, collisions or timer updates happen.
       if (mView.obtenerPausado()) return;
       
       calcularFisicas();
   }
}
