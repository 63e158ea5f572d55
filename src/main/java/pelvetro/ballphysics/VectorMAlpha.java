package pelvetro.ballphysics;

public class VectorMAlpha {
    public float mModulo;
    public float mAlpha;

    public VectorMAlpha(float modulo, float angulo) {
        mModulo = modulo;
        mAlpha = angulo;
    }

    public void SumaVect(float modulo, float angulo) {
        float compX = (float) ((mModulo * Math.cos(mAlpha) + modulo * Math.cos(angulo)));
        float compY = (float) ((mModulo * Math.sin(mAlpha) + modulo * Math.sin(angulo)));
        // The vector sum is done in Cartesian components, then converted back to length and angle.
        mModulo = (float) Math.abs(Math.sqrt((compX * compX) + (compY * compY)));
        //ANGULO
        //Si la componente x de la suma de vectores es cercana al 0 con cierto rango
        if ((compX > -0.001) & (compX < 0.001f)) {
            if (compY > 0) { //X es aproximadamente 0 e Y positiva
                mAlpha = Ctes.PIdiv2;
            }
            else { //X es aproximadamente 0 e Y negativa
                mAlpha = -Ctes.PIdiv2;
            }
        }
        else { //Componente x no es cercana a cero
            float angaux = (float) (Math.atan(compY / compX));
            // atan alone only covers -PI/2 to PI/2; adding PI covers the left half-plane. The
            // result can range from -PI/2 to 3PI/2.
            if (compX < 0) angaux = angaux + Ctes.PI;
            mAlpha = angaux;
        }
    }

    public void SumaVect(VectorMAlpha vector) {
        SumaVect(vector.mModulo, vector.mAlpha);
    }


}
