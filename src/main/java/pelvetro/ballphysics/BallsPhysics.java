/*
 * Moves a set of balls across a 100 by 150 table, one step per call to calcularFisicas. In each
 * step every ball moves along its angle for the elapsed milliseconds and is bounced off the
 * cushions. Then each pair is tested for contact; a touching pair is backed up to just before
 * contact and the balls swap the parts of their velocities along the line between their centres.
 * Elapsed time comes from two static timestamps shared by every instance, and each step moves them
 * forward. Moves are replayed in tenths of the last displacement, so step length limits how
 * exactly contacts are placed.
 */
package pelvetro.ballphysics;

public class BallsPhysics
{
	/**
	 * Start and end of the step being simulated, in System.currentTimeMillis milliseconds; being
	 * static, they are shared by all BallsPhysics instances.
	 */
	protected static long time0, time1;
	
	public BallsPhysics()
	{
		resetearTimers();
	}
	
	/**
	 * Speeds under 0.1 leave both the position and the previous position untouched, so later
	 * checks see a zero-length move for that ball.
	 */
	public void trasladar(Ball b, long t0, long t1)
	{
		if(b.mV < 0.1f) // Se queda parada
			;
		else // Traslada la bola
		{
			float x0 = b.mX;
			float y0 = b.mY;
			float v = b.mV;
			float ang = b.mAng;
			long t = t1 - t0;
			
			// The previous position is saved before moving because the cushion and ball checks
			// replay the segment starting from it.
			b.mXAnt = x0;
			b.mYAnt = y0;
			
			// Example: v=20, t=50 ms, ang=0 moves 1 unit in X. A result off the table is kept, so
			// the cushion check can bounce the ball back.
			b.setNaNX(x0 + (float)Math.cos(ang)*v*t/1000);
			b.setNaNY(y0 + (float)Math.sin(ang)*v*t/1000);			
		}
	}
	
	public void rotar2D(Ball b, long t0, long t1)
	{
		if(b.mW2D > 0) // Habrá que rotarla en el suelo
		{
			// mW2D is in degrees per second, so dividing by 1000 turns milliseconds into seconds:
			// 90 over 500 ms adds 45 degrees. Only positive spin is applied.
			b.mAlpha2D += b.mW2D*(t1 - t0)/1000;
			b.mAlpha2D = simplificarAnguloGrados(b.mAlpha2D);
		}
	}
	
	/**
	 * Returns false when the ball overlaps no cushion. Otherwise it replays the last move from the
	 * previous position to find the cushion reached, reflects the angle and nudges the ball inside
	 * in 0.4 steps. The speed is written back unchanged.
	 */
	protected boolean comprobarColisionesLimites(Ball b)
	{
		float r = b.getRadio();
		float x = b.mX;
		float y = b.mY;
		float xAnt = b.mXAnt;
		float yAnt = b.mYAnt;
		float v = b.mV;
		float ang = b.mAng;
		float s;
		
		if( (x - r <= 0) | (x + r >= 100.0f)
			| (y - r <= 0) | (y + r >= 150.0f) ) // choca con el borde
		{
			// Estudio el tramo entre la posición anterior y la de justo al lado del borde
			boolean bBandaLatAnt = false, bBandaSupAnt = false; // Si estaba en una banda lateral o superior
			// The reflection below is skipped for any cushion the previous position already
			// overlapped.
			if( (xAnt - r <= 0) | (xAnt + r >= 100.0f) ) bBandaLatAnt = true;
			if( (yAnt - r <= 0) | (yAnt + r >= 150.0f) ) bBandaSupAnt = true;
			
			// Paso de avance: una décima del desplazamiento
			s = ((float)Math.sqrt((x-xAnt)*(x-xAnt) + (y-yAnt)*(y-yAnt)))/10.0f;
			
			// Walks from the previous position in tenths of the last move until the table is left.
			// With no move (s is 0) there is nothing to walk.
			x = xAnt;
			y = yAnt;
			while(s > 0 && x + r <= 100.0f && x - r >= 0 && y + r <= 150.0f && y - r >= 0)
			{
				x += s*Math.cos(ang);
				y += s*Math.sin(ang);				
			}
			
			// Aplico el rebote que he sufrido en la situación anterior
			if( (bBandaLatAnt == false) & ((x + r >= 100.0f) | (x - r <= 0)) ) ang = (float)Math.PI - ang;
			if( (bBandaSupAnt == false) & ((y + r >= 150.0f) | (y - r <= 0)) ) ang = -ang;
			
			// Lo sitúo como debe ser en este instante
			x -= s*Math.cos(ang);
			y -= s*Math.sin(ang);		
							
								
			while(x - r <= 0) x += .4f;
			while(x + r >= 100.0f) x -= .4f;
			while(y - r <= 0) y += .4f;
			while(y + r >= 150.0f) y -= .4f;
			
			b.mX = x;
			b.mY = y;
			b.mAng = ang;
			b.mV = v;
									 
			return true;
		}
		else return false;
	}
	
	protected float modificarVChoqueBanda(Ball b, float v)
	{
		// The constant is a percentage: 95 keeps 95% of the speed.
		return v * Ball.PORCENTAJE_ENERGIA_TRAS_CHOQUE_BANDA / 100;
	}

	/**
	 * True when the pair can be skipped, either because the centres are farther apart than the
	 * radius sum on both axes or because both balls have translation cancelled. Being apart on
	 * only one axis is not enough: dx 5 and dy 0.5 with R 2 is kept.
	 */
	public static boolean descartarChoquesEnPrimeraAproximacion(Ball b1, Ball b2)
	{
		boolean descartado = false;
		
		float R = b1.getRadio() + b2.getRadio();
		float dx = b1.mX - b2.mX; if(dx < 0) dx = -dx;
		float dy = b1.mY - b2.mY; if(dy < 0) dy = -dy;
		
		// Demasiado lejos en ambos ejes
		if(dx > R && dy > R) descartado = true;
		
		if(b1.getTipoTraslacion() == Ctes.TRASLACION_ANULADA && b2.getTipoTraslacion() == Ctes.TRASLACION_ANULADA) descartado = true;
		
		return descartado;
	}
	
	/**
	 * Compares squared distances, so no square root is needed; exact touching counts as a hit.
	 */
	public static boolean averiguarSiChocan(Position p1, Position p2, float sumaR)
	{
		float dist2 = (p1.x - p2.x)*(p1.x - p2.x) + (p1.y - p2.y)*(p1.y - p2.y);
		if(dist2 <= (sumaR*sumaR)) return true;
		else return false;
	}
	
	/**
	 * Replays both moves from their previous positions, each in tenths of its own displacement,
	 * until the centres come within sumaR. It then steps both back one tenth, leaving them just
	 * apart. p1 and p2 are overwritten in place.
	 */
	public static void Situar(Position p1, Position p1Ant, Position p2, Position p2Ant, float sumaR)
	{
		float r1 = (p1.x - p1Ant.x)*(p1.x - p1Ant.x) + (p1.y - p1Ant.y)*(p1.y - p1Ant.y);
		r1 = (float)(Math.sqrt(r1) / 10.0);
		
		float r2 = (p2.x - p2Ant.x)*(p2.x - p2Ant.x) + (p2.y - p2Ant.y)*(p2.y - p2Ant.y);
		r2 = (float)(Math.sqrt(r2) / 10.0);
				
		float alpha1 = obtenerAlpha(p1Ant, p1);
		float alpha2 = obtenerAlpha(p2Ant, p2);
		
		p1.x = p1Ant.x; p1.y = p1Ant.y;
		p2.x = p2Ant.x; p2.y = p2Ant.y;
		float d = (float)Math.sqrt((p1.x - p2.x)*(p1.x - p2.x) + (p1.y - p2.y)*(p1.y - p2.y));
		while(d > sumaR)
		{
			p1.x += r1*Math.cos(alpha1);
			p1.y += r1*Math.sin(alpha1);
			
			p2.x += r2*Math.cos(alpha2);
			p2.y += r2*Math.sin(alpha2);
			
			d = (float)Math.sqrt((p1.x - p2.x)*(p1.x - p2.x) + (p1.y - p2.y)*(p1.y - p2.y));
		}
		p1.x -= r1*Math.cos(alpha1);
		p1.y -= r1*Math.sin(alpha1);
		p2.x -= r2*Math.cos(alpha2);
		p2.y -= r2*Math.sin(alpha2);
	}
	
	/**
	 * Same replay as Situar with the second ball held still. The do-while always takes at least
	 * one step before testing the distance.
	 */
	public static void SituarBola1(Position p1, Position p1Ant, Position p2, float sumaR)
	{
		float r1 = (p1.x - p1Ant.x)*(p1.x - p1Ant.x) + (p1.y - p1Ant.y)*(p1.y - p1Ant.y);
		r1 = (float)(Math.sqrt(r1) / 10.0);
						
		float alpha1 = obtenerAlpha(p1Ant, p1);
		
		p1.x = p1Ant.x; p1.y = p1Ant.y;
		float d;
		do
		{
			p1.x += r1*Math.cos(alpha1);
			p1.y += r1*Math.sin(alpha1);		
			d = (float)Math.sqrt((p1.x - p2.x)*(p1.x - p2.x) + (p1.y - p2.y)*(p1.y - p2.y));
		} while(d > sumaR);
		p1.x -= r1*Math.cos(alpha1);
		p1.y -= r1*Math.sin(alpha1);
	}
	
	/**
	 * Splits veloc into magnitudes along the pb1 to pb2 line (velocLong) and across it
	 * (velocTrans). The sign of sin(aux) picks which side velocTrans points to. For example,
	 * modulus 10 at 90 degrees off the line gives 0 along and 10 across.
	 */
	protected void dividirVelocidadBola1ChocaBola2(Position pb1, Position pb2, VectorMAlpha veloc, VectorMAlpha velocTrans, VectorMAlpha velocLong)
	{
		float aux;

		velocLong.mAlpha = (float) Math.atan((pb2.y - pb1.y) / (pb2.x - pb1.x));
		if(pb2.x - pb1.x < 0) velocLong.mAlpha += (float)Math.PI;
		aux = veloc.mAlpha - velocLong.mAlpha;
		if( Math.sin(aux) > 0 ) velocTrans.mAlpha = velocLong.mAlpha + (float)Math.PI / 2;
		else velocTrans.mAlpha = velocLong.mAlpha - (float)Math.PI / 2;
		velocTrans.mModulo = (float)Math.abs(veloc.mModulo * Math.sin(aux));
		velocLong.mModulo = (float)Math.abs(veloc.mModulo * Math.cos(aux));
	}
	
	/**
	 * Returns false when the new positions do not overlap. Otherwise it backs both balls to just
	 * before contact, recombines their velocity parts and writes speed and angle back. Positions
	 * go through setX and setY, so an X outside 0..100 or a Y above 150 is not stored.
	 */
	protected boolean comprobarColisionesBolas(Ball bi, Ball bj)
	{
		descartarChoquesEnPrimeraAproximacion(bi, bj);
		
		Position pi = new Position(bi.mX, bi.mY);
		Position piAnt = new Position(bi.mXAnt, bi.mYAnt);
		Position pj = new Position(bj.mX, bj.mY);
		Position pjAnt = new Position(bj.mXAnt, bj.mYAnt);	
		float sumaR = bi.getRadio() + bj.getRadio();		
		VectorMAlpha vi = new VectorMAlpha(bi.mV, bi.mAng);
		VectorMAlpha vj = new VectorMAlpha(bj.mV, bj.mAng);

		if(averiguarSiChocan(pi, pj, sumaR) == false) return false;
		else;

		Situar(pi, piAnt, pj, pjAnt, sumaR);
		
		VectorMAlpha vi1inicial = new VectorMAlpha(0, 0);
		VectorMAlpha viLong = new VectorMAlpha(0, 0);
		
		dividirVelocidadBola1ChocaBola2(pi, pj, vi, vi1inicial, viLong);
		
		VectorMAlpha vj1inicial = new VectorMAlpha(0, 0);
		VectorMAlpha vjLong = new VectorMAlpha(0, 0);
		
		// Called with the balls swapped, so vjLong points from j toward i.
		dividirVelocidadBola1ChocaBola2(pj, pi, vj, vj1inicial, vjLong);
				
		// Cada bola conserva su componente transversal y recibe la longitudinal de la otra
		vj.mModulo = vj1inicial.mModulo;
		vj.mAlpha = vj1inicial.mAlpha;
		vj.SumaVect(viLong);
		
		vi.mModulo = vi1inicial.mModulo;
		vi.mAlpha = vi1inicial.mAlpha;
		vi.SumaVect(vjLong);
		
		bi.mV = vi.mModulo;
		bi.mAng = vi.mAlpha;
		bj.mV = vj.mModulo;
		bj.mAng = vj.mAlpha;
		
		bi.setX(pi.x);
		bi.setY(pi.y);
		
		bj.setX(pj.x);
		bj.setY(pj.y);
		
		return true;
	}

	/**
	 * A step of 250 ms or more is not simulated, but the timers still move forward. All moves and
	 * cushion checks finish before any pair test, and each pair i<j is tested once. Right after
	 * resetearTimers both times are equal, so the first step moves nothing.
	 */
	public void calcularFisicas(Ball[] balls, int nBalls)
	{
		// Si ha pasado demasiado tiempo no se simula este paso
		if( BallsPhysics.time1-BallsPhysics.time0 < 250 )
		{
			for(int i=0; i<nBalls; i++)
			{
				trasladar(balls[i], BallsPhysics.time0, BallsPhysics.time1);
				comprobarColisionesLimites(balls[i]);
			}
			for(int i=0; i<nBalls-1; i++)
			{
				for(int j = i + 1; j < nBalls; j++)
				{
					comprobarColisionesBolas(balls[i], balls[j]);
				}
			}
		}
		actualizarTimers();
	}
	
	public static void resetearTimers()
	{
		BallsPhysics.time0 = System.currentTimeMillis();
		BallsPhysics.time1 = BallsPhysics.time0;
	}
	
	/**
	 * The old end time becomes the new start, so successive steps cover back-to-back intervals.
	 */
	protected static void actualizarTimers()
	{
		BallsPhysics.time0 = BallsPhysics.time1;
		BallsPhysics.time1 = System.currentTimeMillis();
	}
	
	/**
	 * Wraps by repeated steps of 360: -30 becomes 330, and 360 itself stays 360.
	 */
	public static float simplificarAnguloGrados(float angulo)
	{
		while(angulo > 360) angulo -= 360;
		while(angulo < 0) angulo += 360;
		return angulo;
	}
	
	public static float simplificarAnguloRadianes(float angulo)
	{
		while(angulo > 2*(float)Math.PI) angulo -= 2*(float)Math.PI;
		while(angulo < 0) angulo += 2*(float)Math.PI;
		return angulo;
	}	
	
	/**
	 * Direction from p1 to p2 in radians. atan alone only gives rightward directions, so pi is
	 * added when p2 lies to the left: (0,0) to (-1,1) gives -pi/4 plus pi, which is 3pi/4.
	 * Identical points give NaN and fall back to -pi/2.
	 */
	public static float obtenerAlpha(Position p1, Position p2)
	{
		float alpha = (float)Math.atan((p2.y - p1.y)/(p2.x - p1.x));
		if(Float.isNaN(alpha) || Float.isInfinite(alpha))
		{
			if(p1.y < p2.y) alpha = (float)Math.PI/2;
			else alpha = -(float)Math.PI/2;
		}
		else;

		if(p2.x - p1.x < 0) alpha += (float)Math.PI;	
		else;
		
		return alpha;
	}
	
	public static float aRadianes(float grados)
	{
		return grados * 3.141592f / 180;
	}
	
	public static float aGrados(float radianes)
	{
		return radianes * 180 / 3.141592f;
	}
	
	/**
	 * X where the segment from posAnt to pos crosses y = ysuelo, found by linear interpolation:
	 * (0,0) to (4,2) with ysuelo 1 gives 2. A horizontal segment divides by zero and returns
	 * posAnt.x.
	 */
	public static float corteLineaHorizontal(Position posAnt, Position pos, float ysuelo)
	{
		float xs = posAnt.x + (ysuelo - posAnt.y) * (pos.x - posAnt.x) / (pos.y - posAnt.y);
		if(Float.isNaN(xs) || Float.isInfinite(xs))
			xs = posAnt.x;
		
		return xs;
	}
	
	/**
	 * Same interpolation for the line x = xpared; a vertical segment returns posAnt.y.
	 */
	public static float corteLineaVertical(Position posAnt, Position pos, float xpared)
	{
		float ys = posAnt.y + (xpared - posAnt.x) * (pos.y - posAnt.y) / (pos.x - posAnt.x);
		if(Float.isNaN(ys) || Float.isInfinite(ys))
			ys = posAnt.y;
		else;
		
		return ys;
	}	
}
