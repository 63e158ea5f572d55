package pelvetro.ballphysics;

/**
 * A horizontal or vertical segment from pos with length longitud. If neither flag is set,
 * comprobarColisiones always reports no hit.
 */
public class Linea {
    Position pos; //Coordenadas de inicio
    float longitud; //longitud
    float alfa;   //Angulo
    boolean vertical;
    boolean horizontal;

    /**
     * Crea una recta de coordenadas inicio y de logitud proporcionada
     */
    public Linea(Position cordenadas, float longitud, boolean horizontal, boolean vertical) {
        this.pos = cordenadas;
        this.longitud = longitud;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    /**
     * Crea una recta de coordenadas inicio y de logitud proporcionada
     */
    public Linea(float x, float y, float longitud, boolean horizontal, boolean vertical) {
        this.pos = new Position(x, y);
        this.longitud = longitud;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    /**
     * Crea una recta horizontal de coordenadas inicio y de logitud proporcionada
     */
    public Linea(Position cordenadas, float longitud) {
        this.pos = cordenadas;
        this.longitud = longitud;
        this.horizontal = true;
        this.vertical = false;
    }

    /**
     * Crea una recta horizontal de coordenadas inicio y de logitud proporcionada
     */
    public Linea(float x, float y, float longitud) {
        this.pos = new Position(x, y);
        this.longitud = longitud;
        this.horizontal = true;
        this.vertical = false;
    }

    public boolean comprobarColisiones(Ball ball) {
        boolean colision = false;

        if (horizontal) colision = comprobarColisionesHorizontal(ball);
        else if (vertical) colision = comprobarColisionesVertical(ball);

        return colision;
    }

    /**
     * Rotates the ball's positions a quarter turn about pos to reuse the horizontal test, then
     * rotates the results back. The angle is shifted by PI/2 and restored the same way.
     */
    private boolean comprobarColisionesVertical(Ball ball) {
        //Cambiamos las xs y las ys
        float auxx, auxy, auxxant, auxyant;
        auxx = ball.mX - pos.x;
        auxy = ball.mY - pos.y;
        auxxant = ball.mXAnt - pos.x;
        auxyant = ball.mYAnt - pos.y;
        // The coordinates (auxy, -auxx) map this upward segment onto a horizontal one from pos
        // running along +x.
        ball.setNaNX(pos.x + auxy);
        ball.setNaNY(-auxx + pos.y);
        ball.setNaNXAnt(pos.x + auxyant);
        ball.setNaNYAnt(-auxxant + pos.y);
        ball.mAng = ball.mAng - (Ctes.PIdiv2);

        //Calculamos
        boolean result;
        result = comprobarColisionesHorizontal(ball);

        //Lo dejamos como estaba antes
        auxx = ball.mX - pos.x;
        auxy = ball.mY - pos.y;
        auxxant = ball.mXAnt - pos.x;
        auxyant = ball.mYAnt - pos.y;
        ball.setNaNX(-auxy + pos.x);
        ball.setNaNY(pos.y + auxx);
        ball.setNaNXAnt(-auxyant + pos.x);
        ball.setNaNYAnt(pos.y + auxxant);
        ball.mAng = ball.mAng + (Ctes.PIdiv2);

        return result;
    }


    /**
     * Reflects the ball off a thin horizontal band of half-height radius around the segment. The
     * path's crossing inside the segment flips the angle. Otherwise the path is stepped to find an
     * endpoint hit.
     */
    private boolean comprobarColisionesHorizontal(Ball ball) {
        Position posBall = new Position(ball.mX, ball.mY);
        Position posBallAnt = new Position(ball.mXAnt, ball.mYAnt);
        float radioBall = ball.getRadio();
        boolean colision = true;

        float limCalienteIzq = pos.x - radioBall;
        float limCalienteDer = pos.x + longitud + radioBall;
        float limCalienteInferior = pos.y - radioBall;
        float limCalienteSuperior = pos.y + radioBall;

        //Primero comprobamos que se hallan en las zonas calientes
        if ((posBall.x < limCalienteIzq) && (posBallAnt.x < limCalienteIzq)) return false;
        else if ((posBall.x > limCalienteDer) && (posBallAnt.x > limCalienteDer)) return false;
        else if ((posBall.y < limCalienteInferior) && (posBallAnt.y < limCalienteInferior))
            return false;
        else if ((posBall.y > limCalienteSuperior) && (posBallAnt.y > limCalienteSuperior))
            return false;

        float YLimCaliente; //Limite de la zona caliente por el que se produce la colision

        //Vemos por que zona hemos chocado
        if (posBallAnt.y < posBall.y) YLimCaliente = limCalienteInferior;
        else YLimCaliente = limCalienteSuperior;

        //Obtenemos si el corte cae sobre la linea o fuera de sus extremos
        float XLimCaliente = BallsPhysics.corteLineaHorizontal(posBallAnt, posBall, YLimCaliente);

        if ((XLimCaliente >= pos.x) && (XLimCaliente <= pos.x + longitud)) { //Choca con horizontal
            ball.setNaNX(XLimCaliente);
            ball.setNaNY(YLimCaliente); //Colocamos en la posicion correcta para que no quede empotrado
            if (posBallAnt.y < posBall.y) {
                // Pushed 0.1 further back along the approach side so the ball is not left
                // embedded.
                ball.setNaNY(ball.mY - 0.1f);
            } else {
                ball.setNaNY(ball.mY + 0.1f);
            }

            //Calculamos por donde chocaria la bola
            ball.mAng = BallsPhysics.obtenerAlpha(posBallAnt, posBall);
            ball.mAng = -ball.mAng;
        } else { //Choca con uno de los extremos
			/*Avanzamos por la trayectoria de la bola en n pasos hasta que
			 * la bola toque uno de los extremos de la linea
			 */
            int n = 5; //Numero de pasos entre la posicion anterior y la actual de la bola
            int i = 0;
            float radioCuadrado = radioBall * radioBall;
            // Five steps between the previous and current positions. For example, a move of 2 in x
            // gives steps of 0.4.
            float incX = (posBall.x - posBallAnt.x) / n;
            float incY = (posBall.y - posBallAnt.y) / n;
            Position posAux = new Position(posBallAnt.x, posBallAnt.y);
            float distCuadrado1; //Distancia cuadrada desde el inicio de la linea y el punto de la bola
            float distCuadrado2; //Distancia cuadrada desde el final de la linea y el punto de la bola
            float alfa;
            float beta;

            do {
                posAux.x += incX;
                posAux.y += incY;

				/*Comprobamos si la distancia a cada extremo es mayor que
				 * el radio de la bola
				 */

                distCuadrado1 = (pos.x - posAux.x) * (pos.x - posAux.x)
                        + (pos.y - posAux.y) * (pos.y - posAux.y);

                distCuadrado2 = (pos.x + longitud - posAux.x) * (pos.x + longitud - posAux.x)
                        + (pos.y - posAux.y) * (pos.y - posAux.y);

                i++;
            } while (i <= n && (distCuadrado1 > radioCuadrado) && (distCuadrado2 > radioCuadrado));

            // No step came within one radius of either endpoint.
            if (i > n) return false; //No se encontro colision

            ball.mAng = BallsPhysics.obtenerAlpha(posBallAnt, posBall);
            ball.setNaNX(posAux.x - incX);
            ball.setNaNY(posAux.y - incY);
            beta = BallsPhysics.obtenerAlpha(posBallAnt, posBall);

            if (ball.mX < pos.x + longitud / 2) {
                alfa = BallsPhysics.obtenerAlpha(posAux, pos);
            } else {
                alfa = BallsPhysics.obtenerAlpha(posAux, new Position(pos.x + longitud, pos.y));
            }

            // Reflects the travel direction beta about the direction alfa, from the ball towards
            // the nearer endpoint.
            ball.mAng = -Ctes.PI - beta + 2 * alfa;
        }

        return colision;
    }
}
