/*
 * Exercises the person and request DAOs against a database that preparar rebuilds before every
 * test, so generated ids and folios start from the beginning each time. Each record is written
 * persona first, then its solicitud keyed by the persona's noControl. It is read back through
 * searchByID or with raw SQL through BaseDatos.valor. Spreadsheet import and export go through
 * ConexionExcel in the temporary folder.
 */
package dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gui.dashboard.PersonasTableModel;
import gui.solicitud_editable.EditFechasPanel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.time.LocalDate;

import model.Direccion;
import model.Persona;
import model.Simpatia;
import model.Solicitud;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Registros de personas: crear, editar, borrar, importar y exportar, contra crm_test.
 */
class RegistrosTest {

    private PersonaDAOImpl daoPersona;
    private SolicitudDAOImpl daoSolicitud;

    /**
     * Fresh for each test; it holds the workbook built for import and receives the file that
     * export writes.
     */
    @TempDir
    Path carpeta;

    @BeforeEach
    void preparar() throws Exception {
        // Drops and reloads the schema, so the counts and ids asserted below, such as DIRECCION
        // ids 1 and 2, hold only on an empty start.
        BaseDatos.reiniciar();
        daoPersona = new PersonaDAOImpl();
        daoSolicitud = new SolicitudDAOImpl();
    }

    /**
     * Inserts the persona before its solicitud and passes the persona's noControl as the request's
     * owner; usuario is the operator id given to both inserts.
     */
    void registrar(Persona persona, int usuario) {
        daoPersona.insertar(persona, usuario);
        daoSolicitud.insertar(persona.getSolicitud(), usuario, persona.getNoControl());
    }

    @Test
    void crearRegistroGuardaTodoYMuestraLasObservaciones() throws Exception {
        // Folio "-" means no folio was given; the assertion below expects the stored request to
        // come back with folio "1".
        registrar(BaseDatos.persona(7, "Reforma", "-", "Llamar por la tarde"), 1);

        Persona leida = daoPersona.searchByID(7);
        // The persona is built BLANCO and then set to VERDE, so VERDE is expected. The creation
        // date is compared with today, so the test assumes the run does not cross midnight.
        assertEquals("Ana|Lopez|Ruiz|30|Femenino|Maestra|ana@correo.mx|5512345678|LORA900101|1994-05-02|VERDE|" + LocalDate.now(),
                String.join("|", leida.getNombre(), leida.getPaterno(), leida.getMaterno(), leida.getEdad().toString(),
                        leida.getSexo(), leida.getOcupacion(), leida.getCorreo(), leida.getTelefono(),
                        leida.getClave_elector(), leida.getFecha(), leida.getColor().name(), leida.getFecha_creacion()));
        Direccion direccion = leida.getDireccion();
        assertEquals("Reforma|12|3B|Centro|Vecinos|72000|1234|Puebla", String.join("|", direccion.getCalle(),
                direccion.getNum_ext(), direccion.getNum_int(), direccion.getColonia(), direccion.getOrganizacion(),
                direccion.getCodigo_postal().toString(), direccion.getSeccion().toString(), direccion.getMunicipio()));
        Solicitud solicitud = leida.getSolicitud();
        assertEquals("1|2024-01-02|-|Llamar por la tarde|-|Seguimiento A|Programa A", String.join("|", solicitud.getFolio(),
                solicitud.getFecha_inicio(), solicitud.getFecha_final(), solicitud.getAsunto(), solicitud.getEstado(),
                solicitud.getProg_seguimiento(), solicitud.getPrograma()));

        PersonasTableModel tabla = new PersonasTableModel(daoPersona, 1);
        assertEquals("Observaciones", tabla.getColumnName(2));
        assertEquals("Llamar por la tarde", tabla.getValueAt(0, 2));

        // Sin SIMPATIA la persona se lee completa, en BLANCO
        BaseDatos.valor("Update public.\"PERSONA\" Set \"SIMPATIA\" = null Where \"ID\" = 7 Returning \"ID\"");
        Persona sinColor = daoPersona.searchByID(7);
        assertEquals(Simpatia.BLANCO, sinColor.getColor());
        assertEquals("Reforma", sinColor.getDireccion().getCalle());
        // Con dos solicitudes, todos los datos vienen de la misma fila
        daoSolicitud.insertar(new Solicitud("", "2024-03-04", "-", "Segunda", "-", "-", "-"), 1, 7);
        // The second request has an empty folio and asunto "Segunda". The expected "-|Segunda"
        // shows that both fields come from that newer row, with the empty folio reading back as
        // "-".
        Solicitud ultima = daoPersona.searchByID(7).getSolicitud();
        assertEquals("-|Segunda", ultima.getFolio() + "|" + ultima.getAsunto());
        // Un dato sin valor se guarda como NULL, no como el texto "null"
        daoSolicitud.insertar(new Solicitud("F-9", "2024-01-02", null, "-", "-", "-", "-"), 1, 9);
        // Persona 9 has no PERSONA row in this test. The request is still inserted for it, and its
        // null end date is checked directly in the table.
        assertNull(BaseDatos.valor("Select \"FECHA_FINAL\" From public.\"SOLICITUD\" Where \"PERSONA_ID\" = 9"));
    }

    @Test
    void laMismaDireccionSeReusaYUnaNuevaTomaElSiguienteId() throws Exception {
        // Persona 1 stores Reforma as DIRECCION 1, and persona 2 has the same address and is
        // expected to reuse it. Persona 3's Juarez becomes DIRECCION 2, which leaves two rows.
        registrar(BaseDatos.persona(1, "Reforma", "-", "-"), 1);
        registrar(BaseDatos.persona(2, "Reforma", "-", "-"), 1);
        registrar(BaseDatos.persona(3, "Juarez", "-", "-"), 1);

        assertEquals("2", BaseDatos.valor("Select Count(*) From public.\"DIRECCION\""));
        assertEquals("1", BaseDatos.valor("Select \"DIRECCION_ID\" From public.\"PERSONA\" Where \"ID\" = 2"));
        assertEquals("2", BaseDatos.valor("Select \"DIRECCION_ID\" From public.\"PERSONA\" Where \"ID\" = 3"));
        assertEquals("Juarez", daoPersona.searchByID(3).getDireccion().getCalle());
    }

    @Test
    void editarRegistroActualizaPersonaDireccionYSolicitud() throws Exception {
        registrar(BaseDatos.persona(7, "Reforma", "F-7", "-"), 1);
        registrar(BaseDatos.persona(8, "Reforma", "F-8", "-"), 1);
        Persona antigua = daoPersona.searchByID(7);
        // EditPerfilDialog muestra la fecha guardada, de 2024
        assertEquals("2024-01-02", new EditFechasPanel(antigua.getSolicitud()).obtenerFechaInicial());

        // Same noControl 7 with a new street, folio and asunto; only the name and estado are
        // changed by hand.
        Persona nueva = BaseDatos.persona(7, "Hidalgo", "F-70", "Volver a llamar");
        nueva.setNombre("Beatriz");
        nueva.getSolicitud().setEstado("En proceso");
        // El mismo orden que EditPerfilPanel: primero la solicitud, luego la persona
        daoSolicitud.update(nueva.getSolicitud(), antigua.getSolicitud(), 7);
        daoPersona.update(nueva, antigua);

        // Reads the record back after both updates to check values from all three tables.
        Persona leida = daoPersona.searchByID(7);
        assertEquals("Beatriz", leida.getNombre());
        assertEquals("Hidalgo", leida.getDireccion().getCalle());
        assertEquals("En proceso", leida.getSolicitud().getEstado());
        assertEquals("Volver a llamar", leida.getSolicitud().getAsunto());
        assertEquals("F-70", leida.getSolicitud().getFolio());
        assertEquals(LocalDate.now().toString(), leida.getFecha_modificacion());
        // El registro 8 compartia la direccion y la conserva
        assertEquals("Reforma", daoPersona.searchByID(8).getDireccion().getCalle());
    }

    @Test
    void eliminarRegistroQuitaPersonaSolicitudEHistorial() throws Exception {
        registrar(BaseDatos.persona(7, "Reforma", "F-7", "-"), 1);
        // A history row for persona 7, written by operator 1, that the delete must also remove.
        HistorialDAOImpl.insertar("Llamada", "2024-02-01", 1, 7);

        Persona persona = daoPersona.searchByID(7);
        // Only the persona and solicitud deletes are called. The loop below still expects
        // HISTORIAL to be empty, so removing the persona is expected to take its history with it.
        daoPersona.delete(persona);
        daoSolicitud.delete(persona.getSolicitud(), persona.getNoControl());

        for (String tabla : new String[] { "PERSONA", "SOLICITUD", "HISTORIAL" }) {
            assertEquals("0", BaseDatos.valor("Select Count(*) From public.\"" + tabla + "\""), tabla);
        }
    }

    @Test
    void importarInsertaLosNuevosYActualizaLosExistentes() throws Exception {
        registrar(BaseDatos.persona(10, "Reforma", "F-10", "-"), 1);
        File archivo = carpeta.resolve("registros.xlsx").toFile();
        try (XSSFWorkbook libro = new XSSFWorkbook(); FileOutputStream salida = new FileOutputStream(archivo)) {
            Sheet hoja = libro.createSheet();
            fila(hoja, 0, "NO. CONTROL");
            // Record 10 already exists and gets a new estado and name, record 11 is new, and the
            // third row has a blank control number.
            fila(hoja, 1, 10.0, "F-10", "Completada", "Carla");
            fila(hoja, 2, 11.0, "F-11", "-", "Diego");
            fila(hoja, 3, null, "F-12", "-", "Sin numero");
            // Un .xlsx no guarda la celda de un campo vacio: la fila 2 llega sin NUM. INT
            hoja.getRow(2).removeCell(hoja.getRow(2).getCell(10));
            libro.write(salida);
        }

        // Los mismos pasos que el boton "Importar registros" por cada persona del libro
        for (Persona registro : new ConexionExcel(archivo).getPersonas()) {
            Persona existe = daoPersona.searchByID(registro.getNoControl());
            Solicitud solicitud = registro.getSolicitud();
            Solicitud existente = daoSolicitud.searchByFolio(registro.getNoControl());
            // A noControl of -1 from searchByID means no persona was found, so the record is
            // inserted instead of updated.
            if (existe.getNoControl() != -1) {
                daoPersona.update(registro, existe);
                // After the update, registro points at the stored persona, whose noControl is then
                // used for the request below.
                registro = existe;
            } else {
                daoPersona.insertar(registro, 1);
            }
            // A folio of "-" from searchByFolio means no request exists yet for this persona.
            if (!existente.getFolio().equals("-")) {
                daoSolicitud.update(solicitud, existente, registro.getNoControl());
            } else {
                daoSolicitud.insertar(solicitud, 1, registro.getNoControl());
            }
        }

        // Only records 10 and 11 are expected, so the row with a blank control number must not add
        // a third persona.
        assertEquals("2", BaseDatos.valor("Select Count(*) From public.\"PERSONA\""));
        Persona actualizada = daoPersona.searchByID(10);
        assertEquals("Carla", actualizada.getNombre());
        assertEquals("Completada", actualizada.getSolicitud().getEstado());
        Persona nueva = daoPersona.searchByID(11);
        assertEquals("Diego", nueva.getNombre());
        assertEquals("F-11", nueva.getSolicitud().getFolio());
        // Cell 29 held "rojo", which is expected to become ROJO.
        assertEquals(Simpatia.ROJO, nueva.getColor());
        assertEquals("Av. Sur", nueva.getDireccion().getCalle());
        // The removed NUM. INT cell is expected to read back as "S/N".
        assertEquals("S/N", nueva.getDireccion().getNum_int());
        assertEquals(72500, nueva.getDireccion().getCodigo_postal());
    }

    /** Una fila con las 30 columnas que lee ConexionExcel; sin numero de control la celda 0 queda en blanco. */
    private static void fila(Sheet hoja, int indice, Object noControl, String... datos) {
        Row fila = hoja.createRow(indice);
        // Fills all 30 columns with "-", so every column ConexionExcel reads has a cell.
        for (int i = 0; i < 30; i++) {
            fila.createCell(i).setCellValue("-");
        }
        if (indice == 0) {
            return;
        }
        if (noControl == null) {
            fila.getCell(0).setBlank();
        } else {
            // The cast needs a Double: callers pass literals such as 10.0, and an Integer here
            // would throw ClassCastException.
            fila.getCell(0).setCellValue((Double) noControl);
        }
        // From the assertions, column 4 is the folio, 21 the estado and 7 the name, so datos holds
        // folio, estado and name in that order.
        fila.getCell(4).setCellValue(datos[0]);
        fila.getCell(21).setCellValue(datos[1]);
        fila.getCell(7).setCellValue(datos[2]);
        fila.getCell(8).setCellValue("Av. Sur");
        fila.getCell(12).setCellValue(72500);
        fila.getCell(14).setCellValue(88);
        fila.getCell(18).setCellValue("5598765432");
        fila.getCell(29).setCellValue("rojo");
    }

    @Test
    void exportarEscribeLosEncabezadosYUnaFilaPorRegistro() throws Exception {
        registrar(BaseDatos.persona(7, "Reforma", "F-7", "Nota"), 1);

        ConexionExcel excel = new ConexionExcel();
        // getAll(0) lists the records for operator 0, the administrator.
        excel.setListaPersonas(daoPersona.getAll(0));
        excel.exportarRegistros(carpeta.toString());

        try (XSSFWorkbook libro = new XSSFWorkbook(new FileInputStream(carpeta.resolve("registros.xlsx").toFile()))) {
            Sheet hoja = libro.getSheetAt(0);
            assertEquals(2, hoja.getPhysicalNumberOfRows());
            Row encabezados = hoja.getRow(0);
            Row datos = hoja.getRow(1);
            assertEquals(29, encabezados.getPhysicalNumberOfCells());
            String[] esperados = { "CODIGO DE SIMPATIA", "VERDE", "FOLIO", "F-7", "ASUNTO", "Nota", "NO. CONTROL", "7",
                    "EDAD", "30", "NUM. INT", "3B", "NUM. EXT", "12", "CODIGO POSTAL", "72000", "ORGANIZACION", "Vecinos" };
            // esperados holds header and value pairs. Each column is found by its header text, so
            // the check does not depend on column order.
            for (int i = 0; i < esperados.length; i += 2) {
                int columna = -1;
                for (int j = 0; j < 29; j++) {
                    if (encabezados.getCell(j).getStringCellValue().equals(esperados[i])) {
                        columna = j;
                    }
                }
                String celda = datos.getCell(columna).toString();
                // Numeric cells print as "7.0" or "72000.0"; the trailing ".0" is cut so they
                // compare as "7" and "72000". The header text serves as the failure message.
                assertEquals(esperados[i + 1], celda.endsWith(".0") ? celda.substring(0, celda.length() - 2) : celda, esperados[i]);
            }
        }
    }
}
