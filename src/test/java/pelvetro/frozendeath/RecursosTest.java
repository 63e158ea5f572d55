/*
 * Checks the single-int files read and written through Recursos: a missing or short file reads as
 * 0 and is left holding a whole int, a written int reads back as written, and each new Sonidos
 * reads the sound flag from snd.
 */
package pelvetro.frozendeath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;

import pelvetro.objects.Sonidos;

/** The app's small files: progress, comic sheets, rating and the sound flag. */
public class RecursosTest extends JuegoBase {
	@Test
	public void unFicheroQueFaltaOCortoSeLeeComo0YQuedaEscrito() throws IOException {
		crear(0);
		assertFalse(Recursos.existeFichero("puntuarMostrado"));
		assertEquals(0, Recursos.leerFicheroUnEntero("puntuarMostrado"));
		assertTrue(Recursos.existeFichero("puntuarMostrado"));

		// Two bytes are fewer than the four an int needs, so the read below has to treat the file
		// as broken.
		try (FileOutputStream corto = actividad.openFileOutput("ultimaHojaMostrada", 0)) {
			corto.write(new byte[] { 0, 1 });
		}
		assertEquals(0, Recursos.leerFicheroUnEntero("ultimaHojaMostrada"));
		assertEquals("rewritten as a whole int", 4, actividad.getFileStreamPath("ultimaHojaMostrada").length());

		// 300 does not fit in one byte, so reading it back shows that all four bytes are written
		// and read.
		Recursos.escribirFicheroUnEntero("ultimaHojaMostrada", 300);
		assertEquals(300, Recursos.leerFicheroUnEntero("ultimaHojaMostrada"));
	}

	@Test
	public void elSonidoEstaEncendidoSalvoQueSndGuardeOtroValorQue1() {
		crear(0);
		assertTrue("no file yet", vista.mSonidos.getSonidoOn());
		vista.mSonidos.setSonidoOn(false);
		assertEquals(0, Recursos.leerFicheroUnEntero("snd"));
		assertFalse("read back on the next start", new Sonidos(vista).getSonidoOn());
		// A Sonidos built after the write reads snd again; 7 shows that any value other than 1
		// means off.
		Recursos.escribirFicheroUnEntero("snd", 7);
		assertFalse(new Sonidos(vista).getSonidoOn());
		Recursos.escribirFicheroUnEntero("snd", 1);
		assertTrue(new Sonidos(vista).getSonidoOn());
	}
}
