/*
 * Hosts the game's OpenGL view below an ad banner in a full-screen, untitled window and routes
 * hardware keys into the view's state. Menu toggles the options overlay except during the comic.
 * Back first closes the options, then leaves the comic for the level selector. Volume keys switch
 * the game sounds off or on at low music-stream levels. Pause and resume are forwarded to the view
 * and its sound manager, and resume also restarts the physics timers.
 */
package pelvetro.frozendeath;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import pelvetro.ballphysics.BallsPhysics;
import pelvetro.objects.Comic;

public class ActividadPrincipal extends Activity {
	
	GLSurfaceViewJuego mVista;
	
	private int obtenerVolumen() {
	    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	    return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (mVista != null) {
	    	// Game key handling is skipped while the initial load runs, so Menu and Back fall
	    	// through to the default handling.
	    	if (mVista.estado != GLSurfaceViewJuego.ESTADO_CARGA_INICIAL) {
		    	if (keyCode == KeyEvent.KEYCODE_MENU) {
			    	if (mVista != null) {
			    		if (mVista.estado != GLSurfaceViewJuego.ESTADO_COMIC)
			    			mVista.asignarVisibilidadOpciones(!mVista.obtenerVisibilidadOpciones());
				    }
		    	} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			    	if (mVista != null) {
			    		if(mVista.obtenerVisibilidadOpciones()) {
			    			mVista.asignarVisibilidadOpciones(false); 
			    			// Returning true consumes Back, so the activity is not finished while
			    			// options or the comic are showing.
			    			return true;
			    		} else if (mVista.estado == GLSurfaceViewJuego.ESTADO_COMIC) {
			    			Comic.eliminarInformacionUltimoDiscoMostrado();
			    			mVista.setEstado(GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES);
			    			return true;
			    		}
				    }
		    	}
	    	}
	    }
	    switch (keyCode) {
		    case KeyEvent.KEYCODE_VOLUME_DOWN:
		        {
		            int vol = obtenerVolumen();
		            // The volume is read as it stands when the key arrives: a down press at level
		            // 0 or 1 mutes the game sounds.
		            if (vol == 0 || vol == 1) {
				    	if (mVista != null)  {
				    		if (mVista.mSonidos != null) 
				    			mVista.mSonidos.setSonidoOn(false);
				    	}
		            }
		            break;
		        }
		    case KeyEvent.KEYCODE_VOLUME_UP:
		    {
		    	// Sounds come back only when an up press finds the level at exactly 2.
		    	if (obtenerVolumen() == 2) {
			    	if (mVista != null)  {
			    		if (mVista.mSonidos != null) 
			    			mVista.mSonidos.setSonidoOn(true);
			    	}
		    	}
		    	break;
		    }
	    }

	    // Volume keys always reach the default handling, so the stream volume still changes after
	    // the sound flag is set.
	    return super.onKeyDown(keyCode, event);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* Pantalla COMPLETA y sin título (todo el tamaño) */
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			             WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	
    	// Hardware volume keys then act on the music stream, the same stream obtenerVolumen reads.
    	this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    	
   		setContentView(R.layout.main);

		
   		mVista = new GLSurfaceViewJuego(this);
        /* Crear el lanzador de anuncios */
        AdView adView = new AdView(this,AdSize.BANNER, "TU_PUBLISHER_ID");
        // Recuperar los LinearLayouts añadidos en el XML
        LinearLayout layoutAdd = (LinearLayout)findViewById(R.id.linearLayout1);  
        LinearLayout layoutOpenGL = (LinearLayout)findViewById(R.id.linearLayout2);
	    layoutAdd.addView(adView); //2. Añadir la View de los Anuncios al layoutAdd
        layoutOpenGL.addView(mVista); //3. Añadir la View que muestra la aplicación (Opengl) al layout
        //1. Recargar el anuncio
        AdRequest request = new AdRequest();
        request.setTesting(false);
        adView.loadAd(request);
        //4. Dibujar la vista de anuncios por encima
        adView.bringToFront();
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
    	// Sounds are paused before the view is paused.
    	mVista.mSonidos.pauseAll();
        super.onPause();
        mVista.onPause();
    }

    @Override
    protected void onResume() {
            super.onResume();
            mVista.onResume();
        	// The saw timers are reset to now, so the first collision after resuming measures
        	// player speed over a fresh interval.
        	BallsPhysics.resetearTimers();
        	FrozenDeathPhysics.resetearTimersSierra();
        	if (mVista != null && mVista.mNieve != null)
        		mVista.mNieve.inicializar();
            mVista.mSonidos.resumeAll();
    }

}
