/*
 * Sets up levels 23 to 45 by writing objects and tuning values directly into one
 * GLSurfaceViewJuego held in a static field. asignarReferenciaView must run first; every other
 * method dereferences mView and throws NullPointerException while it is still null.
 * completarPantalla first takes one from sierrasDisponibles, then runs the branch for the level
 * number, adding arcanoid blocks, AgujerosNegros, Espiral objects, mMascara positions and fisicas
 * limits. completarPantallaColisionSierraMascara reacts on four of these levels by aiming IA at
 * objects that completarPantalla placed, so it depends on that setup having run for the same
 * level. completarPantallaColisionSierraBorde is empty.
 */
package pelvetro.objects;

import pelvetro.frozendeath.GLSurfaceViewJuego;

/**
 * Holds only static members, so all callers share the one mView and there is no instance to
 * configure.
 */
public class LVL23andMore {
			/**
			 * The level ids run from 23 through 45 with each value used once; 28 is declared after
			 * 29, so declaration order is not numeric order. Both methods compare against these
			 * with ==, so renumbering a constant moves its setup to the new number.
			 */
			public static final int LVL_ARCANOID_INTRO_VERDE=23;
				public static final int LVL_MASCARA_DOBLE=24;
				public static final  int LVL_2ESPIRALES_VERTICALES_EN_LATERALES=25;
			
				public static final  int LVL_AGUJEROS_NEGROS_MOVIMIENTOS_ELIPTICO_BAJOS=26;
			
				public static final  int LVL_ACEROS_VERTICALES=27;
				public static final int LVL_MASCARA_OCULTA_TRAS_2_ESPIRALES=29;
				public static final  int LVL_ARCANOID_INTRO_AMARILLO=28;
				public static final  int LVL_AGUJEROS_NEGROS_PROTECTORES_EN_CIRCULO=30;
			
				public static final  int LVL_ARCANOID_LINEA_HORIZONTAL_CON_AGUJERO_CENTRAL=31;
			
				public static final  int LVL_ARCANOID_BARRERA_PORTERIA=32;
				public static final  int LVL_JAULA_ACCESIBLE_AGUJERO_NEGRO_TAPADO_1VERDE=33;
				public static final  int LVL_AGUJEROS_NEGROS_MOVIMIENTOS_ELIPTICO_MEDIOS_1IZQ=34;
				public static final  int LVL_ARCANOID_VARIOS_1VERDE_1AMARILLO=35;
				public static final  int LVL_ESPIRAL_PROTEGE_AGUJERO_NEGRO=36;
				public static final  int LVL_RARA_1_BLOQUES_ROJOS_2ACEROSPEQUES=37;
				public static final int LVL_AGUJEROS_NEGROS_MOVIMIENTOS_ELIPTICO_MUY_BAJOS=38;
				public static final  int LVL_ARCANOID_VARIOS_1VERDE_DIFICIL=39;
				public static final  int LVL_ACEROS_VERTICALES_1ESPIRAL=40;
				public static final  int LVL_FORMA_L_CON_AMARILLO=41;
				public static final  int LVL_MASCARA_DOBLE_2_AGUJEROS_NEGROS=42;	
				public static final  int LVL_MASCARA_DOBLE_SOLA_DIFICIL=43;
				public static final  int LVL_2_ACEROS_CENTRALES = 44;
				public static final  int LVL_ESPIRALES_EN_CRUZ = 45;
			
			
			/**
			 * Stays null until asignarReferenciaView is called; whatever view was last stored here
			 * receives every change made below.
			 */
			public static GLSurfaceViewJuego mView;

			
			/**
			 * Must be called before any other method here; storing null would make every later
			 * call fail on its first mView access.
			 */
			public static void asignarReferenciaView(GLSurfaceViewJuego mV){
				
				mView=mV;
			}
			public static void completarPantalla(int numPantalla){
				// Runs for every numPantalla, including values with no branch, which get only this
				// decrement. Branches that add back are net of it: level 25 ends +1, level 37 ends
				// 0 and level 45 ends +2.
				mView.sierrasDisponibles--;
				if(numPantalla==LVL_AGUJEROS_NEGROS_MOVIMIENTOS_ELIPTICO_BAJOS){
					// Each elliptic-motion level replaces mView.mAgujerosNegros with a new
					// AgujerosNegros and only then sets motion on agujero1, since that call goes
					// through the new instance; agujero2 gets no extra motion in levels 26, 34 and
					// 38.
					mView.mAgujerosNegros=new AgujerosNegros(mView,50,40,50,40);//Los agujeros se mueven en el lvl
					mView.mAgujerosNegros.agujero1.asignarMovAdicionalEliptico(35);
				}
				else if(numPantalla==LVL_AGUJEROS_NEGROS_MOVIMIENTOS_ELIPTICO_MEDIOS_1IZQ){
					// Differs from levels 26 and 38 in passing 50 and 27 as the first and third
					// arguments instead of equal values, and uses 40 for the motion where level 26
					// uses 35.
					mView.mAgujerosNegros=new AgujerosNegros(mView,50,70,27,70);//Los agujeros se mueven en el lvl
				mView.mAgujerosNegros.agujero1.asignarMovAdicionalEliptico(40);
				}
				else if(numPantalla==LVL_AGUJEROS_NEGROS_MOVIMIENTOS_ELIPTICO_MUY_BAJOS){
					mView.mAgujerosNegros=new AgujerosNegros(mView,50,20,50,20);//Los agujeros se mueven en el lvl
					mView.mAgujerosNegros.agujero1.asignarMovAdicionalEliptico(40);
				}
				else if(numPantalla==LVL_AGUJEROS_NEGROS_PROTECTORES_EN_CIRCULO){
					// mMascara is placed at 50/110 and the AgujerosNegros receives the same 50 and
					// 110 for both of its pairs.
					mView.mMascara.mX=50;
					mView.mMascara.mY=110;
					mView.fisicas.setLimitesIAMascara(40,60,100,120,45,120);
					mView.mAgujerosNegros=new AgujerosNegros(mView,50,110,50,110);//Los agujeros se mueven en el lvl
					mView.mAgujerosNegros.agujero1.asignarMovAdicionalEliptico(40);
					// Here agujero2 also moves, using the alternative elliptic call with the same
					// 40, unlike the other elliptic levels.
					mView.mAgujerosNegros.agujero2.asignarMovAdicionalElipticoAlternativo(40);
				}
				else if(numPantalla==LVL_ARCANOID_INTRO_VERDE){
					// Six blocks: five share 100 as the third argument with the second stepping 0,
					// 20, 40, 60, 80 and the fourth at 19, and a sixth reuses the MODELO_VERDE
					// block's 40 with 90; MODELO_VERDE appears once.
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO, 0, 100, 19, 9);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,20 , 100, 19, 9);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_VERDE, 40, 100, 19, 9);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA, 60, 100, 19, 9);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO, 80, 100, 19, 9);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO, 40, 90, 19, 9);
				}
				else if(numPantalla==LVL_ARCANOID_INTRO_AMARILLO){
					// Sets decrementoVidaMascara and fisicas limits, then places 24 blocks in six
					// rows with third argument 140, 130, 120, 110, 100, 90 holding three, three,
					// three, five, five and five blocks; the only MODELO_AMARILLO sits at 0/100.
					mView.decrementoVidaMascara=12;
					mView.fisicas.setLimitesIAMascara(95,130,45,140);
					mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(85,120);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,0,140,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,20,140,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,40,140,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,0,130,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,20,130,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,40,130,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,0,120,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CIRCULOS,20,120,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,40,120,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,0,110,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,20,110,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CIRCULOS,40,110,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CUADRADOSNEGROS,60,110,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,80,110,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_AMARILLO,0,100,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,20,100,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,40,100,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,60,100,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CIRCULOS,80,100,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,0,90,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,20,90,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,40,90,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CIRCULOS,60,90,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CIRCULOS,80,90,19.6f,9.6f);
					// mMascara is placed last; no Espiral is built in this branch, so nothing here
					// reads the position earlier.
					mView.mMascara.mX=90;
					mView.mMascara.mY=140;		
				}else if(numPantalla==LVL_ARCANOID_VARIOS_1VERDE_1AMARILLO||numPantalla==LVL_ARCANOID_VARIOS_1VERDE_DIFICIL){
					mView.decrementoVidaMascara=20;
					mView.fisicas.setLimitesIAMascara(40,90,130,140,45,140);
					mView.fisicas.setVelocidadTiroMascara(100, 150);
					mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(85,120);
					// These seven blocks are common to both levels.
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,0,110,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,20,110,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,80,110,19.6f,9.6f);					
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CIRCULOS,0,100,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,20,100,19.6f,9.6f);					
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,60,100,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_VERDE,0,90,19.6f,9.6f);	
					// Level 35 gets MODELO_AMARILLO at 20/90 plus two more blocks on that row, ten
					// in all; level 39 gets MODELO_ROJO_CIRCULOS there and nothing else, eight in
					// all.
					if(numPantalla==LVL_ARCANOID_VARIOS_1VERDE_1AMARILLO)mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_AMARILLO,20,90,19.6f,9.6f);	
					else mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CIRCULOS,20,90,19.6f,9.6f);	
					if(numPantalla==LVL_ARCANOID_VARIOS_1VERDE_1AMARILLO)mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA,40,90,19.6f,9.6f);	
					if(numPantalla==LVL_ARCANOID_VARIOS_1VERDE_1AMARILLO)mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,80,90,19.6f,9.6f);	
					// mYAnt is written one below mY (140 and 139) in the same step, so the pair
					// agrees rather than mYAnt keeping its earlier value; mX is left as it was.
					mView.mMascara.mY=140;
					mView.mMascara.mYAnt=139;					
				}
				else if(numPantalla==LVL_ARCANOID_LINEA_HORIZONTAL_CON_AGUJERO_CENTRAL){
					// Only blocks change here; decrementoVidaMascara, fisicas limits and mMascara
					// keep the values they had before this call. The two MODELO_ACERO blocks use
					// 85 as the third argument, the value completarPantallaColisionSierraMascara
					// later aims at for this level.
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_VERDE,0,83,18.4f,9.99f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,19.25f,85,14.4f,9.99f);					
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,40,83,20,9.99f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,65,85,14.4f,9.99f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_VERDE,80,83,18.4f,9.99f);
				}
				else if(numPantalla==LVL_ARCANOID_BARRERA_PORTERIA){
					mView.decrementoVidaMascara=8;
					mView.fisicas.setLimitesIAMascara(90,110,45,135);
					mView.fisicas.setVelocidadTiroMascara(130, 150);
					mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(95,190);			
					// Moves mJugador.mY to 20; the MODELO_VERDE block uses 139 for the third
					// argument while the four MODELO_ROJO_BASICO blocks use 0.
					mView.mJugador.mY=20;				
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_VERDE,1,139,19.0f,9.99f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,20,0,19.0f,9.99f);					
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,40,0,19.0f,9.99f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,60,0,19.0f,9.99f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO,80,0,19.0f,9.99f);
				}
				else if(numPantalla==LVL_JAULA_ACCESIBLE_AGUJERO_NEGRO_TAPADO_1VERDE){
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO, 60, 132, 9.9f, 9.99f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO, 58, 120, 9.9f, 9.99f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO, 60, 108, 9.9f, 9.99f);
					
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA, 5, 95, 14.9f, 7.99f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA, 20, 95, 14.9f, 7.99f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO, 70, 92, 14.9f, 7.4f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO, 85, 92, 14.9f, 7.4f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_VERDE, 77, 83, 19.9f, 7.99f);
					mView.decrementoVidaMascara=13;
					mView.fisicas.setLimitesIAMascara(140,140,45,115);
					mView.fisicas.setVelocidadTiroMascara(90, 140);
					mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(80,160);			
					mView.mMascara.mX=85;
					mView.mMascara.mY=135;
					// agujero2 of this AgujerosNegros is what
					// completarPantallaColisionSierraMascara aims at for this level, so that
					// method needs this branch to have run first.
					mView.mAgujerosNegros=new AgujerosNegros(mView,10,90,90,115);//Los agujeros se mueven en el lvl
					mView.mAgujerosNegros.agujero1.asignarMovAdicionalVertical(20);
					// Built after mMascara moves to 85/135, so the Espiral receives those values
					// as its first two arguments.
					mView.mEspiral1=new Espiral(mView.mMascara.mX,mView.mMascara.mY,30,105);

				}
				else if(numPantalla==LVL_MASCARA_DOBLE){
					// Levels 24, 42 and 43 share decrementoVidaMascara 8 and collision speed
					// limits 95/190; level 43 differs from 24 only by 120 instead of 130 in
					// setLimitesIAMascara and 170 instead of 140 in setVelocidadTiroMascara.
					mView.decrementoVidaMascara=8;
					mView.fisicas.setLimitesIAMascara(90,130,45,135);
					mView.fisicas.setVelocidadTiroMascara(110, 140);
					mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(95,190);					
				}
				else if(numPantalla==LVL_MASCARA_DOBLE_SOLA_DIFICIL){
					mView.decrementoVidaMascara=8;
					mView.fisicas.setLimitesIAMascara(90,120,45,135);
					mView.fisicas.setVelocidadTiroMascara(110, 170);
					mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(95,190);					
				}
				else if(numPantalla==LVL_MASCARA_DOBLE_2_AGUJEROS_NEGROS){
					mView.decrementoVidaMascara=8;
					mView.fisicas.setLimitesIAMascara(90,130,45,135);
					mView.fisicas.setVelocidadTiroMascara(110, 140);
					mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(95,190);
					// Same tuning as level 24 plus an AgujerosNegros built with 7/65 and 93/65,
					// the same pairs level 25 passes to its two Espiral objects; both agujero1 and
					// agujero2 get vertical motion of 40.
					mView.mAgujerosNegros=new AgujerosNegros(mView,7,65,93,65);//Los agujeros se mueven en el lvl
					mView.mAgujerosNegros.agujero1.asignarMovAdicionalVertical(40);
					mView.mAgujerosNegros.agujero2.asignarMovAdicionalVertical(40);
				}
				else if(numPantalla==LVL_2ESPIRALES_VERTICALES_EN_LATERALES){
					// Both Espiral objects take mMascara's current mX and mY, which this branch
					// does not set, so they receive whatever values mMascara had on entry.
					mView.mEspiral1=new Espiral(mView.mMascara.mX,mView.mMascara.mY,7,65);
					mView.mEspiral2=new Espiral(mView.mMascara.mX,mView.mMascara.mY,93,65);
					mView.mEspiral1.asignarMovAdicionalVertical(40);
					mView.mEspiral2.asignarMovAdicionalVertical(40);
					mView.sierrasDisponibles+=2;
				}
				else if(numPantalla==LVL_ESPIRAL_PROTEGE_AGUJERO_NEGRO){
					// The Espiral is placed at 20/125, the second pair passed to AgujerosNegros,
					// and gets circular motion of 20 rather than vertical or elliptic motion.
					mView.mAgujerosNegros=new AgujerosNegros(mView,10,70,20,125);
					mView.mEspiral1=new Espiral(mView.mMascara.mX,mView.mMascara.mY,20,125);
					mView.mEspiral1.asignarMovAdicionalCircular(20);
				}
				else if(numPantalla==LVL_ACEROS_VERTICALES){
					// mMascara is placed before limits and blocks; four MODELO_ACERO blocks with
					// 6.9 and 17.99 as their last arguments sit in two pairs, 30/60 at 112 and
					// 32/62 at 90.
					mView.mMascara.mX=50;
					mView.mMascara.mY=140;
					mView.fisicas.setLimitesIAMascara(140,140,45,115);
					mView.decrementoVidaMascara=15;
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,30,112,6.9f,17.99f);	
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,60,112,6.9f,17.99f);	
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,32,90,6.9f,17.99f);	
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,62,90,6.9f,17.99f);					
				}
				else if(numPantalla==LVL_ACEROS_VERTICALES_1ESPIRAL){
					// Same mMascara placement and limits as level 27 but decrementoVidaMascara is
					// left unchanged; the blocks move to 37/56, and the Espiral at 50/90 is built
					// after mX and mY are set, so it receives 50 and 140.
					mView.mMascara.mX=50;
					mView.mMascara.mY=140;
					mView.fisicas.setLimitesIAMascara(140,140,45,115);					
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,37,112,6.9f,17.99f);	
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,56,112,6.9f,17.99f);	
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,37,93,6.9f,17.99f);	
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,56,93,6.9f,17.99f);
					mView.mEspiral1=new Espiral(mView.mMascara.mX,mView.mMascara.mY,50,90);			
				}
				else if(numPantalla==LVL_MASCARA_OCULTA_TRAS_2_ESPIRALES){
					// mMascara goes to 50/125 before the two Espiral objects, which sit at 42/102
					// and 58/102, 8 either side of 50; no AgujerosNegros is made here,
					// completarPantallaColisionSierraMascara adds one on the first collision.
					mView.mMascara.mX=50;
					mView.mMascara.mY=125;
					mView.fisicas.setVelocidadTiroMascara(90, 120);
					mView.fisicas.setLimitesIAMascara(40,60,120,130,45,115);
					mView.mEspiral1=new Espiral(mView.mMascara.mX,mView.mMascara.mY,42,102);
					mView.mEspiral2=new Espiral(mView.mMascara.mX,mView.mMascara.mY,58,102);
					
				}
				else if(numPantalla==LVL_RARA_1_BLOQUES_ROJOS_2ACEROSPEQUES){
					// Adding one to sierrasDisponibles leaves the count unchanged after the shared
					// decrement; the two Espiral objects built below are the targets
					// completarPantallaColisionSierraMascara picks between at random.
					mView.decrementoVidaMascara=15;
					mView.fisicas.setVelocidadTiroMascara(70, 120);
					mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(85,120);	
					mView.sierrasDisponibles++;		
					// mY and mYAnt are set before the Espiral objects are built, so they receive
					// mY 130 with mX unchanged.
					mView.mMascara.mY=130;
					mView.mMascara.mYAnt=129;
					mView.fisicas.setLimitesIAMascara(20,80,120,140,45,140);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,46.5f,90,6.5f,15.29f);
					mView.mEspiral1=new Espiral(mView.mMascara.mX,mView.mMascara.mY,4,110);
					mView.mEspiral2=new Espiral(mView.mMascara.mX,mView.mMascara.mY,97,110);
				}
				else if(numPantalla==LVL_FORMA_L_CON_AMARILLO){
					// Four MODELO_ROJO_CIRCULOS blocks share 20.5 with third argument 115, 105,
					// 95, 85, then four more follow at 30.5, 50, 70 and 90, the one at 70 being
					// MODELO_AMARILLO.
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CIRCULOS,20.5f,115,9.9f,9.99f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CIRCULOS,20.5f,105,9.9f,9.99f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CIRCULOS,20.5f,95,9.9f,9.99f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CIRCULOS,20.5f,85,9.9f,9.99f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CIRCULOS,30.5f,83,18.4f,9.99f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CIRCULOS,50,85,19.9f,9.99f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_AMARILLO,70,83,19.9f,9.99f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CIRCULOS,90,85,9.9f,9.99f);
					mView.fisicas.setLimitesIAMascara(40,90,130,130,85,135);
					// Both collision speed limits are 80, the only branch here that passes two
					// equal values.
					mView.fisicas.setLimitesVelocidadSierraAlColisionarConJugador(80,80);						
				}
				else if(numPantalla==LVL_2_ACEROS_CENTRALES){
					// Only two MODELO_ACERO blocks at 30/90 and 50/90; tuning and mMascara are
					// left as they were.
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,30,90,19.6f,9.6f);
					mView.mBloquesArcanoid.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO,50,90,19.6f,9.6f);
				}
				else if(numPantalla==LVL_ESPIRALES_EN_CRUZ){
					// Both Espiral objects take the 50/140 set just above; one moves horizontally
					// by 20, the other vertically by 30, and adding three gives a net gain of two.
					mView.mMascara.mX=50;
					mView.mMascara.mY=140;
					mView.fisicas.setLimitesIAMascara(140,140,45,115);
					mView.decrementoVidaMascara=15;
					mView.mEspiral1=new Espiral(mView.mMascara.mX,mView.mMascara.mY,60,100);
					mView.mEspiral2=new Espiral(mView.mMascara.mX,mView.mMascara.mY,50,100);
					mView.mEspiral1.asignarMovAdicionalHorizontal(20);
					mView.mEspiral2.asignarMovAdicionalVertical(30);
					mView.sierrasDisponibles+=3;
				}
			}
			

			/**
			 * Only levels 37, 29, 33 and 31 react; any other value does nothing. The branches read
			 * mEspiral1, mEspiral2 and mAgujerosNegros that completarPantalla built for the same
			 * level, so calling this without that setup can hit a null field.
			 */
			public static void completarPantallaColisionSierraMascara(int pantallaActual) {
				if(pantallaActual==LVL_RARA_1_BLOQUES_ROJOS_2ACEROSPEQUES) {
					// Math.random() returns a value in [0, 1), so each Espiral is chosen about
					// half the time; the third argument 130 is the same in every tirarAPosicion
					// call here.
					if(Math.random()<0.5){
						mView.IA.tirarAPosicion(mView.mEspiral1.mX,mView.mEspiral1.mY,130);	
						}
						else{
							mView.IA.tirarAPosicion(mView.mEspiral2.mX,mView.mEspiral2.mY,130);						
						}
				}else if(pantallaActual==LVL_MASCARA_OCULTA_TRAS_2_ESPIRALES) {
					// The null check creates the AgujerosNegros on the first collision only; later
					// collisions keep the same instance instead of rebuilding it.
					if(mView.mAgujerosNegros==null)mView.mAgujerosNegros=new AgujerosNegros(mView,50,140,7,140);
					
				}else if(pantallaActual==LVL_JAULA_ACCESIBLE_AGUJERO_NEGRO_TAPADO_1VERDE) {
					// Reads agujero2's current mX and mY, so the target follows wherever agujero2
					// is at the moment of the collision.
					mView.IA.tirarAPosicion(mView.mAgujerosNegros.agujero2.mX,mView.mAgujerosNegros.agujero2.mY,130);	
					
					
				}else if(pantallaActual==LVL_ARCANOID_LINEA_HORIZONTAL_CON_AGUJERO_CENTRAL) {
					// Fixed target 50/85; 85 is the third argument given to the MODELO_ACERO
					// blocks in that level's layout.
					mView.IA.tirarAPosicion(50,85,130);	
					
					
				}

				
			}
			/**
			 * Empty for every level, so calling it changes nothing.
			 */
			public static void completarPantallaColisionSierraBorde(int pantallaActual) {

				
			}
			
}
