/*
 * Plays the game's looping background track and its one-shot sound effects through Android
 * MediaPlayer objects, and keeps an on/off sound setting in a private file named "snd". The
 * constructor reads that setting, and setSonidoOn writes it back each time it changes. Each play
 * method does nothing while its player is null, so cargarSonidos must run before any effect is
 * heard. The background track uses two flags: ambienteOn means a track is loaded and wanted, and
 * ambienteStarted means start was called, so the pause and resume methods can restore the track.
 * Effects that end a round first cut and rewind any mask scream.
 */
package pelvetro.objects;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import pelvetro.frozendeath.GLSurfaceViewJuego;
import pelvetro.frozendeath.R;

public class Sonidos {	
	/////////////////////////////////////////////////////////////////////////
	//--------------------------- VARIABLES ---------------------------//
	/////////////////////////////////////////////////////////////////////////
	private GLSurfaceViewJuego mView;
	/**
	 * Gates every start call; when false, playAmbiente still loads the track and sets ambienteOn,
	 * so a later resumeAmbiente with sound on can start it.
	 */
	private boolean sonidoOn;
	private boolean ambienteOn = false;
	/**
	 * Set only once start has been called, so pauseAmbiente never touches a track that was loaded
	 * while sound was off.
	 */
	private boolean ambienteStarted = false;
	/**
	 * Index of the next mask scream, cycling 1, 2, 3 and back to 1 in playGritoMascara.
	 */
	private int siguienteGritoMascara = 1;
	
	MediaPlayer sonidoGong;
	MediaPlayer sonidoSierra;
	MediaPlayer sonidoSierraBajo;
	MediaPlayer sonidoGritoMascara1;
	MediaPlayer sonidoGritoMascara2;
	MediaPlayer sonidoGritoMascara3;
	MediaPlayer sonidoExplosion;
	MediaPlayer sonidoAmbiente;
	MediaPlayer sonidoGritoFinal;
	MediaPlayer sonidoSirenaInicio;
	MediaPlayer sonidoSirenaFinal;
	MediaPlayer sonidoRisa1;
	MediaPlayer sonidoRisa2;
	MediaPlayer sonidoMagic;
	
	/**
	 * Track selectors accepted by playAmbiente.
	 */
	public static final int AMBIENTE_INTRO = 0;
	public static final int AMBIENTE_1 = 1;
	public static final int AMBIENTE_2 = 2;
	public static final int AMBIENTE_3 = 3;
	public static final int AMBIENTE_4 = 4;
	
	/////////////////////////////////////////////////////////////////////////
	//--------------------------- CONSTRUCCION ---------------------------//
	/////////////////////////////////////////////////////////////////////////
	public Sonidos(GLSurfaceViewJuego view) {
		mView = view;

		// A missing or unreadable file turns sound on.
		sonidoOn = leerFicheroSND();
	}
	
	public void setSonidoOn(boolean sonidoOn) {
		// Only the flag and the file change: a track already playing keeps playing when sound is
		// turned off, and none is started here when it is turned on.
		this.sonidoOn = sonidoOn;
		escribirFicheroSND(sonidoOn);
	}
	
	public boolean getSonidoOn() {
		return this.sonidoOn;
	}

	/////////////////////////////////////////////////////////////////////////
	//------------------------- SONIDOS AMBIENTACION -------------------------//
	/////////////////////////////////////////////////////////////////////////
	public void playAmbiente(int numAmbiente) {
		if (mView != null && mView.mContext != null) {
			// The previous track is released first, so only one background player exists at a
			// time, and calling again with the same value restarts that track from the beginning.
			stopAmbiente();
			// AMBIENTE_4 matches no branch and leaves no track, as stopAmbiente left none.
			if (numAmbiente == AMBIENTE_INTRO)
				sonidoAmbiente = MediaPlayer.create(mView.mContext.getApplicationContext(), R.raw.ambienteintro);
			else
				if (numAmbiente == AMBIENTE_1)
					sonidoAmbiente = MediaPlayer.create(mView.mContext.getApplicationContext(), R.raw.ambiente1);
				else
					if (numAmbiente == AMBIENTE_2)
						sonidoAmbiente = MediaPlayer.create(mView.mContext.getApplicationContext(), R.raw.ambiente2);
					else
						if (numAmbiente == AMBIENTE_3)
							sonidoAmbiente = MediaPlayer.create(mView.mContext.getApplicationContext(), R.raw.ambiente3);

			// MediaPlayer.create gives null when the track cannot be played; then nothing starts.
			if (sonidoAmbiente != null) {
				// Looping is set before start, so the track repeats until it is stopped or paused.
				sonidoAmbiente.setLooping(true);
				ambienteOn = true;
				if (sonidoOn) {
					sonidoAmbiente.start();
					ambienteStarted = true;
				}
			}
		}
	}
	
	public void stopAmbiente() {
		// Any loaded player, started or not, is stopped and released, and no longer kept.
		if (sonidoAmbiente != null) {
			sonidoAmbiente.stop();
			sonidoAmbiente.release();
			sonidoAmbiente = null;
		}
		ambienteStarted = false;
		ambienteOn = false;
	}
	
	//Pausa y Reanuda el ambiente
	public void pauseAmbiente() {
		// Both flags stay set, so resumeAmbiente can start the same player again from where it
		// paused.
		if (sonidoAmbiente != null && ambienteStarted) {
			if (sonidoAmbiente.isPlaying())
				sonidoAmbiente.pause();
		}
	}
	
	public void resumeAmbiente() {
		if (sonidoAmbiente != null && ambienteOn) {
			// If sound was turned off while paused, the track stays loaded but paused.
			if (sonidoOn) {
				sonidoAmbiente.start();
				ambienteStarted = true;
			}
		}
	}
	
	/////////////////////////////////////////////////////////////////////////
	//------------------- EFECTOS DE SONIDO EN INTRO/JUEGO -----------------//
	/////////////////////////////////////////////////////////////////////////
	
	public void cargarSonidos() {
		// Any single create may return null; each play method checks its own player, so a sound
		// that fails to load only silences that effect.
		if (mView != null && mView.mContext != null) {
			sonidoGong = MediaPlayer.create(mView.mContext.getApplicationContext(), R.raw.gong);
			sonidoSierra = MediaPlayer.create(mView.mContext.getApplicationContext(), R.raw.sierra1d250ms);
			sonidoSierraBajo = MediaPlayer.create(mView.mContext.getApplicationContext(), R.raw.sierra1d250msbaja);
			sonidoGritoMascara1 = MediaPlayer.create(mView.mContext.getApplicationContext(), R.raw.grito1);
			sonidoGritoMascara2 = MediaPlayer.create(mView.mContext.getApplicationContext(), R.raw.grito2);
			sonidoGritoMascara3 = MediaPlayer.create(mView.mContext.getApplicationContext(), R.raw.grito3);
			sonidoGritoFinal = MediaPlayer.create(mView.mContext.getApplicationContext(), R.raw.gritofinal);
			sonidoExplosion = MediaPlayer.create(mView.mContext.getApplicationContext(), R.raw.explosion);
			sonidoRisa1 = MediaPlayer.create(mView.mContext.getApplicationContext(), R.raw.risagrave);
			sonidoRisa2 = MediaPlayer.create(mView.mContext.getApplicationContext(), R.raw.risaperder);
			sonidoMagic = MediaPlayer.create(mView.mContext.getApplicationContext(), R.raw.magic);
		}
	}
	
	public void playSonidoSierra() {
		if (sonidoOn && sonidoSierra != null) {
			// A player that is not playing is moved to 10 ms before starting; one that is already
			// playing gets start again without a seek, so it carries on rather than restarting.
			if (!sonidoSierra.isPlaying())
				sonidoSierra.seekTo(10);
			sonidoSierra.start();
		}
	}
	
	public void playSonidoSierraBajo() {
		if (sonidoOn && sonidoSierraBajo != null) {
			// Same seek rule as playSonidoSierra.
			if (!sonidoSierraBajo.isPlaying())
				sonidoSierraBajo.seekTo(10);
			sonidoSierraBajo.start();
		}
	}
	
	public void playGong() {
		// Unlike the saw sounds there is no seek, so a gong that is still playing is not
		// restarted.
		if (sonidoOn && sonidoGong != null)
			sonidoGong.start();
	}
	
	public void playMagic() {
		if (sonidoOn && sonidoMagic != null)
			sonidoMagic.start();
	}
	
	public void playGritoMascara() {
		// All three scream players must be loaded and none may be playing, so requests that arrive
		// during a scream are dropped, not queued or overlapped.
		if (sonidoOn && sonidoGritoMascara1 != null && sonidoGritoMascara2 != null && sonidoGritoMascara3 != null)
			if (!sonidoGritoMascara1.isPlaying() && !sonidoGritoMascara2.isPlaying() && !sonidoGritoMascara3.isPlaying()) {
				// The counter only holds 1 to 3, so the default case is not reached in practice.
				switch(siguienteGritoMascara) {
					case 1: 	sonidoGritoMascara1.start(); 
								break;
					case 2: 	sonidoGritoMascara2.start(); 
								break;
					case 3: 	sonidoGritoMascara3.start(); 
								break;
					default: 	sonidoGritoMascara1.start(); 
								break;
				}
				// Example: after scream 3 the counter becomes 4 and is reset to 1, giving the
				// order 1, 2, 3, 1, 2, and so on.
				siguienteGritoMascara++;
				if (siguienteGritoMascara == 4)
					siguienteGritoMascara = 1;
			}
	}
	
	public void playGritoMascaraFinal() {
		if (sonidoOn && sonidoGritoFinal != null) {
			// Pausing clears the screams' playing state, so the final scream is heard alone and a
			// later playGritoMascara is no longer blocked by them.
			pauseGritos();
			sonidoGritoFinal.start();
		}
	}
	
	public void playExplosion() {
		if (sonidoOn && sonidoExplosion != null)
			sonidoExplosion.start();
	}
	
	/////////////////////////////////////////////////////////////////////////
	//------------------- EFECTOS DE SONIDO EN INTRO/JUEGO -----------------//
	/////////////////////////////////////////////////////////////////////////
	
	private void pauseGritos() {
		//Pausa los gritos que esten sonando y los rebobina
		if (sonidoGritoMascara1 != null && sonidoGritoMascara2 != null && sonidoGritoMascara3 != null) {
			// Reached only when all three scream players exist; a single null player skips the
			// whole pause.
			if (sonidoGritoMascara1.isPlaying()) {
				sonidoGritoMascara1.pause();
				sonidoGritoMascara1.seekTo(0);
			}
			if (sonidoGritoMascara2.isPlaying()) {
				sonidoGritoMascara2.pause();
				sonidoGritoMascara2.seekTo(0);
			}
			if (sonidoGritoMascara3.isPlaying()) {
				sonidoGritoMascara3.pause();
				sonidoGritoMascara3.seekTo(0);
			}
		}
	}
	
	public void playRisa1() {
		if (sonidoOn && sonidoRisa1 != null) {
			// Like the final scream, each laugh cuts any mask scream first.
			pauseGritos();
			sonidoRisa1.start();
		}
	}
	
	public void playFinyRisa2() {
		if (sonidoOn && sonidoRisa2 != null) {
			pauseGritos();
			sonidoRisa2.start();
		}
	}
	
	
	/////////////////////////////////////////////////////////////////////////
	//-------------- ESCRITURA DEL FICHERO DE SONIDO ------------------//
	/////////////////////////////////////////////////////////////////////////
	
	//Escribe en el fichero la variable que pasamos como parametro
	private void escribirFicheroSND(boolean sonidoOn) {
		if (mView != null) {
			if (mView.mContext != null) {
				// The old file is removed before a single 4-byte int is written: 1 for on, 0 for
				// off, in the big-endian order DataOutputStream uses.
				mView.mContext.deleteFile("snd");
				FileOutputStream fos;
				
				try {
					fos = mView.mContext.openFileOutput("snd", android.content.Context.MODE_PRIVATE);
					DataOutputStream dataOutputStream = new DataOutputStream(new BufferedOutputStream(fos));
					if (sonidoOn)
						dataOutputStream.writeInt(1);
					else
						dataOutputStream.writeInt(0);
					// Closing flushes the buffered int to the file; without it the file could stay
					// empty, and the next read would fall back to sound on.
					dataOutputStream.close();
				} catch (IOException e) {
					Log.e("Sonidos:", "No se puede escribir snd");
				}
			}
		}
	}
	
	//Devuelve la variable leida o bien true por defecto
	private boolean leerFicheroSND() {
		if (mView != null) {
			if (mView.mContext != null) {
				FileInputStream fis;
				DataInputStream dataInputStream = null;
				// Starts at 1, so only a successful readInt can change the result.
				int data = 1;
				try {
					//Leemos pero no comprobamos si es true, sino que el defecto es true (solo comprobamos false)
					fis = mView.mContext.openFileInput("snd");
					dataInputStream = new DataInputStream(new BufferedInputStream(fis));
					if (fis != null) {
						data = dataInputStream.readInt();
						dataInputStream.close();
					}
				} catch (FileNotFoundException e) {
					// No file yet, as on first run, means sound on.
					return true;
				} catch (IOException e) {
					// A file shorter than 4 bytes makes readInt throw; the stream is closed and
					// sound defaults to on.
					try { dataInputStream.close(); } catch (IOException cierre) { }
					return true;
				}
				// Only a stored 1 reads as on; any other stored int, such as 0 or 2, reads as off.
				if (data == 1)
					return true;
				else
					return false;
			}
		}
		// Without a view or context the setting cannot be read, so sound defaults to on.
		return true;
	}
	
	/////////////////////////////////////////////////////////////////////////
	//------------------------- PAUSA Y REANUDACION ----------------------//
	/////////////////////////////////////////////////////////////////////////
	
	public void stopAll() {
		// These three only act on the background track; one-shot effects already playing go on.
		stopAmbiente();
	}
	
	public void pauseAll() {
		pauseAmbiente();
	}
	
	public void resumeAll() {
		resumeAmbiente();
	}
}
