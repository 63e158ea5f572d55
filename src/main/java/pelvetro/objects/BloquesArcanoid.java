/*
 * Keeps a fixed-capacity list of bricks, draws the ones still standing and handles ball hits,
 * including the group effects of green and yellow bricks. Bricks are appended in order into the
 * first numBloques slots and removed all at once. A brick counts as destroyed when
 * numGolpesRecibidos equals numGolpesParaEliminar; drawing and hit tests skip it, although the
 * green effect can lower that count again. comprobarColisiones tests every brick in an order
 * chosen from the saw's vertical movement. comprobarAlgunaColisionconMascara only asks whether any
 * live brick touches the ball.
 */
package pelvetro.objects;

import javax.microedition.khronos.opengles.GL10;

import pelvetro.ballphysics.Ball;
import pelvetro.ballphysics.Position;
import pelvetro.frozendeath.GLSurfaceViewJuego;

public class BloquesArcanoid
{

    /**
     * Only slots 0..numBloques-1 hold bricks; later slots may be null.
     */
    public BloqueArcanoidFD []vector;
    private GLSurfaceViewJuego mView;
    private int numBloques;
    private int numBloquesMaximos;

    
    public BloquesArcanoid(GLSurfaceViewJuego view,int numBloquesMax)
    {
    	numBloquesMaximos=numBloquesMax;
       	vector= new BloqueArcanoidFD[numBloquesMax];
       	numBloques=0;
       	
       	mView=view;
      
    }
    
    
    public void anyadirBloque(int modelo,float initialX,float initialY,float initialAncho,float initialAlto)
    {
    	// When the array is full the new brick is dropped without notice.
    	if(numBloques!=numBloquesMaximos)
    	{
    		vector[numBloques]=new BloqueArcanoidFD(modelo,initialX,initialY,initialAncho,initialAlto);
        	numBloques++;
    	}
    }
    
    
    
    
    
    //Pone todos los bloques a null, y lanza el garbage callector
    public void limpiarMemoriaBloques()
    {
    	ponerTodosaNull();
 		   Runtime.getRuntime().gc();
    	
    }
    
    
    public void ponerTodosaNull()
    {
    	 // Clears every slot, not just the used ones, and resets the count so the next add goes to
    	 // index 0.
    	 for(int j=0;j<vector.length;j++)
            	vector[j]=null;
        numBloques=0; 
    }
    
    
 public void Render(GL10 gl)
 {
	 // The shared pointers are set once here because BloqueArcanoidFD.Render sets none.
	 BloqueArcanoidFD.InitializeRenderComun(gl);
	  
	 for(int i=0;i<numBloques;i++)
	 {
		 
	            if (vector[i].numGolpesParaEliminar!=vector[i].numGolpesRecibidos )//Solo se pintan los bloques no destruidos
	            {
	                vector[i].Render(gl);
	            }
	 }
	 		
	}


 public boolean comprobarColision(Ball bola,int i)
 {
	 boolean colision = false;
	 
	 if (vector[i].numGolpesParaEliminar == vector[i].numGolpesRecibidos)
     {
         //Bloque ya destruido
         colision = false;
     }
     else if (vector[i].comprobarColisiones(bola))
     {
    	
         colision = true;

            // Green effect: every brick not touching the ball, destroyed ones included, loses one
            // received hit but never goes below zero. A destroyed brick that drops below its
            // threshold is drawn and hit again. Bricks touching the ball keep their count.
            if  (vector[i].obtenerModelo() == BloqueArcanoidFD.MODELO_VERDE)
            {
            	  
            	//Quita un golpe a los bloques que no estan en contacto con la bola
                mView.mSonidos.playMagic ();
                 for (int j = 0; j < numBloques; j++)
                 {

                     if (vector[j].isEnContacto(
                             new Position( bola.mX,  bola.mY),
                             bola.getRadio())
                        == false)
                     {
                         if (vector[j].numGolpesRecibidos > 0)
                         {
                             vector[j].numGolpesRecibidos--;
                         }
                     }
                 }

            }
            
   

            // Yellow effect: adds one hit to every live brick that needs fewer than 5, which
            // covers only the red models, since the others need 199. For example, a circles brick
            // at 1 goes to 2, and a basic brick at 0 goes to 1 and is destroyed. The effect and
            // the sound play only if at least one brick changed.
            if  (vector[i].obtenerModelo() == BloqueArcanoidFD.MODELO_AMARILLO)
            {
            	 int numAfectados = 0;
            	  
                for (int j = 0; j < numBloques; j++)
                {
                    if ((vector[j].numGolpesRecibidos <
                            vector[j].numGolpesParaEliminar) &&
                            (vector[j].numGolpesParaEliminar < 5))
                    {
                        vector[j].numGolpesRecibidos++;
                        numAfectados++;
                    }
                }

                if (numAfectados > 0)
                {   
                mView.mEfectoSeven.crearEfecto(EfectoSeven.EFECTO_RADIACTIVO);
                mView.mSonidos.playExplosion();
                }
            }
            
     }

    return colision;
 }
 
 
 public boolean comprobarColisiones(Ball bola)
 {
	 boolean colisiones=false;
	 //coger luego en u orden u otro dependiendo si la sierra sube o baja, para evitar subir con una colisión por debajo de un bloque
	 
	 if (mView.mSierra.mY<mView.mSierra.mYAnt)
     {
         for(int i=0;i<numBloques;i++)
         {
             // The call comes first so that || does not short-circuit, and every brick is still
             // tested after a hit.
             colisiones=comprobarColision(bola,i) || colisiones;
         }
     }
     else
     {
         // The reverse order is used whenever the saw's mY is not below its previous value, which
         // includes a saw that has not moved.
         for (int i = (numBloques) - 1 ; i >= 0 ; i--)
         {
             colisiones=comprobarColision(bola,i) || colisiones;
         }
     }
	 
	
	 return colisiones;
 }
 
 
 
 /**
  * Stops at the first live brick touching the ball; it changes no counts and plays nothing, and
  * with no bricks it returns false.
  */
 public boolean comprobarAlgunaColisionconMascara(Ball bola)
 {
	 boolean colision = false;
     int i = 0;

     //No hay colision hasta que se encuentre una!!
     colision = false;


     while ((i < numBloques) && (colision == false))
     {
         if ((vector[i].numGolpesParaEliminar >  vector[i].numGolpesRecibidos))
         {
             colision =  vector[i].isEnContacto(
            		 
                     new Position( bola.mX,  bola.mY),
                     bola.getRadio());
         }

         i++;
     }

    return colision;
 }
 
 
 
}
