/*
 * Builds the dashboard's tables, search bar and sidebars without a window, on a database rebuilt
 * before each test. Where the panels would show a message dialog, the tests expect
 * HeadlessException, so they pass only in a JVM run without a display. One BarraBusquedaPanel is
 * shared by every table from tabla(), which is how typing in it filters that table.
 */
package gui.dashboard;

import static gui.Componentes.boton;
import static gui.Componentes.buscar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dao.BaseDatos;
import dao.HistorialDAOImpl;
import dao.JsonDAOImpl;
import dao.PersonaDAOImpl;
import dao.SolicitudDAOImpl;
import dao.UsuarioDAOImpl;

import gui.dashboard.admin.SideBarRegistrosPanel;
import gui.dashboard.admin.SideBarUsuariosPanel;

import java.awt.HeadlessException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import model.Persona;
import model.Solicitud;
import model.Usuario;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Tablas del tablero: registros y su busqueda, eliminar desde la barra lateral, visitas y usuarios.
 */
class TablasTest {

    private PersonaDAOImpl daoPersona;
    private SolicitudDAOImpl daoSolicitud;
    private UsuarioDAOImpl daoUsuario;
    private JsonDAOImpl daoJson;
    /**
     * Shared with every TablaRegistrosPanel that tabla() builds, so its text field filters that
     * table.
     */
    private BarraBusquedaPanel barra;

    @BeforeEach
    void preparar() throws Exception {
        BaseDatos.reiniciar();
        daoPersona = new PersonaDAOImpl();
        daoSolicitud = new SolicitudDAOImpl();
        daoUsuario = new UsuarioDAOImpl();
        daoJson = new JsonDAOImpl();
        barra = new BarraBusquedaPanel();
    }

    /** Registra una persona con su solicitud, como RegistrarDialog, a nombre del usuario dado. */
    private void registrar(int noControl, String nombre, String folio, int usuario) {
        // Every record gets the Reforma address; only noControl, nombre and folio change.
        Persona persona = BaseDatos.persona(noControl, "Reforma", folio, "-");
        persona.setNombre(nombre);
        daoPersona.insertar(persona, usuario);
        daoSolicitud.insertar(persona.getSolicitud(), usuario, noControl);
    }

    /** La tabla de registros del administrador, ligada a la barra de busqueda. */
    private TablaRegistrosPanel tabla() {
        // Operator 0 is the administrator, who sees every record.
        return new TablaRegistrosPanel(null, daoPersona, daoSolicitud, daoUsuario, daoJson, 0, barra);
    }

    @Test
    void elAdministradorVeTodosYUnUsuarioSoloLosSuyos() {
        registrar(1, "Ana", "F-1", 1);
        registrar(2, "Beatriz", "F-2", 2);

        // Operator 0 sees both records; operator 1 sees only the one registered under 1.
        assertEquals(2, new PersonasTableModel(daoPersona, 0).getRowCount());
        PersonasTableModel propios = new PersonasTableModel(daoPersona, 1);
        assertEquals(1, propios.getRowCount());
        // Column 7 of the records table holds the name.
        assertEquals("Ana", propios.getValueAt(0, 7));

        // Al avisar del cambio, la tabla ya tiene los registros nuevos
        int[] filas = { 0 };
        propios.addTableModelListener(e -> filas[0] = propios.getRowCount());
        registrar(3, "Carla", "F-3", 1);
        propios.fireTableDataChanged();
        // Record 3 belongs to operator 1, so the reloaded model has 2 rows.
        assertEquals(2, filas[0]);
    }

    @Test
    void laBusquedaDejaLasFilasConElTextoYLaSeleccionEsLaDeLaVista() throws Exception {
        registrar(1, "Ana", "F-1", 1);
        registrar(2, "Beatriz", "F-2", 1);
        TablaRegistrosPanel tabla = tabla();

        // Lowercase "bea" is expected to match "Beatriz", so the search ignores case.
        buscar(barra, JTextField.class).get(0).setText("bea");

        JTable vista = tabla.getTblElementos();
        assertEquals(1, vista.getRowCount());
        vista.setRowSelectionInterval(0, 0);
        // The only visible row is Beatriz's, registered with noControl 2, and 2 is expected
        // although the view row is 0.
        assertEquals(2, tabla.obtenerFilaSeleccionada());
    }

    @Test
    void eliminarDesdeLaBarraQuitaPersonaSolicitudEHistorial() throws Exception {
        registrar(1, "Ana", "F-1", 1);
        // Record 2 is stored without a folio.
        registrar(2, "Beatriz", "-", 1);
        // History rows under operator 0 for both records.
        HistorialDAOImpl.insertar("Llamada", "2024-02-01", 0, 1);
        HistorialDAOImpl.insertar("Llamada", "2024-02-01", 0, 2);
        TablaRegistrosPanel tabla = tabla();
        JButton eliminar = boton(new SideBarRegistrosPanel(null, daoPersona, daoSolicitud, daoJson, tabla, 0), "Eliminar");

        // Sin fila elegida: "Seleccione una elemento de la tabla", y no se borra nada
        assertThrows(HeadlessException.class, eliminar::doClick);
        // The failed click left both persons in place.
        assertEquals("2", BaseDatos.valor("Select Count(*) From public.\"PERSONA\""));

        tabla.getTblElementos().setRowSelectionInterval(0, 0);
        // Column 6 of the view holds the noControl as an Integer; it is read before the row is
        // deleted.
        Integer noControl = (Integer) tabla.getTblElementos().getValueAt(0, 6);
        eliminar.doClick();

        // The persona, its requests and its history must all be gone for that noControl.
        assertEquals("0", BaseDatos.valor("Select Count(*) From public.\"PERSONA\" Where \"ID\" = " + noControl));
        for (String registro : new String[] { "SOLICITUD", "HISTORIAL" }) {
            assertEquals("0", BaseDatos.valor("Select Count(*) From public.\"" + registro + "\" Where \"PERSONA_ID\" = " + noControl), registro);
        }
        // The table refreshes after the delete and shows only the other record.
        assertEquals(1, tabla.getTblElementos().getRowCount());
    }

    @Test
    void lasVisitasMuestranAccionFechaYUsuarioYLaNuevaAparece() {
        // Luis becomes user 1, as the history row below shows in its user column.
        daoUsuario.insertar(new Usuario("Luis", "Perez", "Gomez", "luis@crm.mx", "clave", "Masculino"), 0);
        registrar(7, "Ana", "F-7", 1);
        HistorialDAOImpl.insertar("Nueva visita", "2024-05-06", 1, 7);

        // History of persona 7 only.
        HistorialTableModel visitas = new HistorialTableModel(7);
        // Columns are the action, the date, the operator id and the operator name.
        assertEquals("Nueva visita|2024-05-06|1|Luis", String.join("|", (String) visitas.getValueAt(0, 0),
                (String) visitas.getValueAt(0, 1), (String) visitas.getValueAt(0, 2), (String) visitas.getValueAt(0, 3)));

        int[] filas = { 0 };
        visitas.addTableModelListener(e -> filas[0] = visitas.getRowCount());
        HistorialDAOImpl.insertar("Llamada", "2024-05-07", 1, 7);
        visitas.fireTableDataChanged();
        // The new visit appears after the change is fired, giving 2 rows.
        assertEquals(2, filas[0]);
    }

    @Test
    void usuariosConSusSolicitudesSeModificanYSeEliminanDesdeLaBarra() throws Exception {
        // Inserted by the administrator; they take ids 1, 2 and 3.
        daoUsuario.insertar(new Usuario("Luis", "Perez", "Gomez", "luis@crm.mx", "clave", "Masculino"), 0);
        daoUsuario.insertar(new Usuario("Maria", "Diaz", "Soto", "maria@crm.mx", "clave", "Femenino"), 0);
        daoUsuario.insertar(new Usuario("Pedro", "Ruiz", "Vega", "pedro@crm.mx", "clave", "Masculino"), 0);
        for (String estado : new String[] { "-", "Rechazada", "Completada", "Completada" }) {
            // Four requests under operator 1 for persona 5, which has no PERSONA row; their states
            // feed Luis's counts.
            daoSolicitud.insertar(new Solicitud("-", "2024-01-02", "-", "-", estado, "-", "-"), 1, 5);
        }
        TablaRegistrosPanel tabla = tabla();
        // Switches the same panel to the users model.
        tabla.cambiarModeloTabla("Usuarios", daoPersona, daoSolicitud, daoUsuario, daoJson, 0);
        JButton eliminar = boton(new SideBarUsuariosPanel(null, daoUsuario, tabla, 0), "Eliminar");

        JTable usuarios = tabla.getTblElementos();
        List<String> filas = new ArrayList<>();
        for (int fila = 0; fila < usuarios.getRowCount(); fila++) {
            filas.add(usuarios.getValueAt(fila, 0) + " " + usuarios.getValueAt(fila, 1) + " " + usuarios.getValueAt(fila, 7)
                    + " " + usuarios.getValueAt(fila, 8) + " " + usuarios.getValueAt(fila, 9));
        }
        // Luis's columns 7, 8 and 9 read 1, 1 and 2, matching one "-", one "Rechazada" and two
        // "Completada" requests; the other users have none.
        assertEquals(List.of("1 Luis 1 1 2", "2 Maria 0 0 0", "3 Pedro 0 0 0"), filas);

        // La fila 1 es la de Maria (ID 2): la barra toma el ID de la columna 0, no el numero de fila
        usuarios.setRowSelectionInterval(1, 1);
        eliminar.doClick();
        // Maria (ID 2) is gone and Luis (ID 1) remains.
        assertEquals("0", BaseDatos.valor("Select Count(*) From public.\"USUARIO\" Where \"ID\" = 2"));
        assertEquals("1", BaseDatos.valor("Select Count(*) From public.\"USUARIO\" Where \"ID\" = 1"));
        // The table reloads with the two remaining users.
        assertEquals(2, tabla.getTblElementos().getRowCount());

        // Con el ID 2 libre y tres usuarios, el nuevo no toma el ID 3 de Pedro sino el siguiente libre
        daoUsuario.insertar(new Usuario("Rosa", "Mora", "Cruz", "rosa@crm.mx", "clave", "Femenino"), 0);
        assertEquals("Rosa", daoUsuario.searchByID(4).getNombre());

        // La llamada de EditUsuarioDialog al guardar; sin contraseña escrita se conserva la guardada
        daoUsuario.update(new Usuario("Luisa", "Perez", "Gomez", "luis@crm.mx", "-", "Femenino"), daoUsuario.searchByID(1));
        // The update applies the new name from its first argument.
        assertEquals("Luisa", daoUsuario.searchByID(1).getNombre());
        // verificar checks the plain "clave" against the stored value, so the "-" passed as the
        // password did not replace it.
        assertTrue(UsuarioDAOImpl.verificar("clave", daoUsuario.searchByID(1).getPassword()));
    }
}
