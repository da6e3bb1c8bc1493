/*
 * Checks questionnaires stored as Gson JSON arrays of Pregunta through JsonDAOImpl. It covers
 * listing them in CuestionariosTableModel, renumbering after a delete, editing one in MenuPanel
 * set up the way the creation dialog does, and ending one on a request's estado. Each test starts
 * from a rebuilt database, so questionnaire numbers start at 1. leer deserializes a stored
 * questionnaire by that number.
 */
package gui.cuestionario;

import static gui.Componentes.boton;
import static gui.Componentes.buscar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dao.BaseDatos;
import dao.JsonDAOImpl;
import dao.PersonaDAOImpl;
import dao.SolicitudDAOImpl;
import dao.UsuarioDAOImpl;

import gui.CustomComponents.ImagenMenuPanel;
import gui.cuestionario.crear.MenuPanel;
import gui.dashboard.BarraBusquedaPanel;
import gui.dashboard.CuestionariosTableModel;
import gui.dashboard.PersonasTableModel;
import gui.dashboard.TablaRegistrosPanel;

import java.awt.Component;
import java.awt.HeadlessException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import model.CuestionariosDisponibles;
import model.Cuestionario;
import model.Persona;
import model.Pregunta;
import model.Respuesta;
import model.Solicitud;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Cuestionarios: guardarlos, listarlos, editarlos en MenuPanel, borrarlos y aplicarlos a un registro.
 */
class CuestionariosTest {

    private JsonDAOImpl daoJson;

    @BeforeEach
    void preparar() throws Exception {
        BaseDatos.reiniciar();
        daoJson = new JsonDAOImpl();
    }

    /**
     * Builds a question with the fixed instruccion "Lea en voz alta" and the given answers in
     * order.
     */
    private static Pregunta pregunta(int id, String enunciado, Respuesta... respuestas) {
        Pregunta pregunta = new Pregunta();
        pregunta.setId(id);
        pregunta.setInstruccion("Lea en voz alta");
        pregunta.setEnunciado(enunciado);
        pregunta.getRespuestas().addAll(List.of(respuestas));
        return pregunta;
    }

    /** Una pregunta: "Sí" lleva a la pregunta 2, que no existe; "No" termina con "Sin interés". */
    private static ArrayList<Pregunta> llamada() {
        return new ArrayList<>(List.of(pregunta(1, "¿Le interesa el programa?",
                new Respuesta("Sí", 2), new Respuesta("No", 3, "Sin interés"))));
    }

    /** Lee el cuestionario guardado como lo leen el editor y la barra lateral. */
    private ArrayList<Pregunta> leer(int indice) {
        // The anonymous TypeToken keeps the generic element type, so Gson builds Pregunta objects
        // rather than plain maps.
        return new Gson().fromJson(daoJson.getJSONAt(indice), new TypeToken<ArrayList<Pregunta>>() { }.getType());
    }

    @Test
    void guardarListarYEliminarRenumeraLosDemas() {
        // Stored as numbers 1, 2 and 3: Llamada, then Encuesta with two questions, then
        // Seguimiento with one question and no answers.
        daoJson.insertJSON(llamada(), "Llamada");
        daoJson.insertJSON(new ArrayList<>(List.of(pregunta(1, "¿Vota?", new Respuesta("Sí", 2)),
                pregunta(2, "¿Dónde?", new Respuesta("Aquí", 3, "Listo")))), "Encuesta");
        daoJson.insertJSON(new ArrayList<>(List.of(pregunta(1, "¿Recibió el apoyo?"))), "Seguimiento");

        CuestionariosTableModel tabla = new CuestionariosTableModel(daoJson);
        assertEquals(3, tabla.getRowCount());
        // Row 1 is Encuesta: number 2, its name, a question count of 2 and the first question's
        // text.
        assertEquals("2|Encuesta|2|¿Vota?", tabla.getValueAt(1, 0) + "|" + tabla.getValueAt(1, 1) + "|"
                + tabla.getValueAt(1, 2) + "|" + tabla.getValueAt(1, 3));

        // A one-element array, so the listener lambda can write to it.
        int[] filas = { 0 };
        tabla.addTableModelListener(e -> filas[0] = tabla.getRowCount());
        daoJson.deleteJSONAt(2);
        tabla.fireTableDataChanged();
        // The listener sees 2 rows, so the model reloads from the DAO when the change is fired.
        assertEquals(2, filas[0]);

        List<String> quedan = new ArrayList<>();
        for (CuestionariosDisponibles cuestionario : daoJson.getAllInfo()) {
            quedan.add(cuestionario.getId() + " " + cuestionario.getNombres());
        }
        // Seguimiento moves from number 3 to 2 after number 2 is deleted.
        assertEquals(List.of("1 Llamada", "2 Seguimiento"), quedan);
        assertEquals("¿Recibió el apoyo?", leer(2).get(0).getEnunciado());
    }

    @Test
    void editarEnMenuPanelAgregaLaRespuestaYGuardaElJson() {
        daoJson.insertJSON(llamada(), "Llamada");
        // Lo que hace CrearCuestionarioDialog en modo 1 con el cuestionario 1
        DefaultTableModel model = new DefaultTableModel(new Object[] { "ID", "Instrucción", "Pregunta" }, 0);
        DefaultTableModel model2 = new DefaultTableModel(new Object[] { "Índice", "Respuesta", "Estado" }, 0);
        JTable tabla = new JTable(model);
        // Both Cuestionario objects are given the same list instance.
        ArrayList<Pregunta> preguntas = leer(1);
        Cuestionario cuestionario = new Cuestionario();
        cuestionario.setPreguntas(preguntas);
        Cuestionario cuestionarioTemp = new Cuestionario();
        cuestionarioTemp.setPreguntas(preguntas);
        for (Pregunta pregunta : preguntas) {
            model.addRow(new Object[] { pregunta.getId(), pregunta.getInstruccion(), pregunta.getEnunciado() });
        }
        MenuPanel menu = new MenuPanel(cuestionario, cuestionarioTemp, tabla, new JTable(model2), model, model2, null, 1, 1, daoJson);
        // With this value, the new answer is expected below to get indice 4.
        menu.setNum(3);
        // Text fields in panel order; the third and fourth take the answer text and its estado.
        List<JTextField> campos = buscar(menu, JTextField.class);

        // Sin instruccion ni pregunta: "Introduzca todos los campos de la pregunta", y no se agrega
        assertThrows(HeadlessException.class, boton(menu, "Agregar pregunta")::doClick);
        assertEquals(1, model.getRowCount());

        // Selecting question 1 tells the panel which question the new answer belongs to.
        tabla.setRowSelectionInterval(0, 0);
        campos.get(2).setText("Tal vez");
        campos.get(3).setText("Volver a llamar");
        boton(menu, "Agregar respuesta").doClick();
        // Saving writes the edited list back to questionnaire 1, which leer then reads again.
        boton(menu, "Guardar").doClick();

        List<Respuesta> respuestas = leer(1).get(0).getRespuestas();
        // The two original answers plus the new one at the end.
        assertEquals(3, respuestas.size());
        assertEquals("Tal vez|4|Volver a llamar", respuestas.get(2).getRespuesta() + "|" + respuestas.get(2).getIndice()
                + "|" + respuestas.get(2).getEstado());
        assertTrue(menu.isGuardado());
    }

    @Test
    void terminarElCuestionarioDejaLaSolicitudCompletadaConElEstado() throws Exception {
        PersonaDAOImpl daoPersona = new PersonaDAOImpl();
        SolicitudDAOImpl daoSolicitud = new SolicitudDAOImpl();
        // El registro 2 se guarda sin folio y toma el de la secuencia
        String[] folios = { "F-1", "-" };
        for (int noControl = 1; noControl <= 2; noControl++) {
            Persona persona = BaseDatos.persona(noControl, "Reforma", folios[noControl - 1], "-");
            daoPersona.insertar(persona, 1);
            daoSolicitud.insertar(persona.getSolicitud(), 1, noControl);
        }
        daoJson.insertJSON(llamada(), "Llamada");
        daoJson.insertJSON(new ArrayList<>(List.of(pregunta(1, "¿Vota?"))), "Encuesta");
        // "Guardar" en el editor actualiza el cuestionario 1, que PostgreSQL devuelve luego al final
        daoJson.UpdateJsonStringAt(1, daoJson.getJSONAt(1), 1);

        // Cada barra lateral da al item n el nombre y el JSON del cuestionario n (getJSONAt(n))
        TablaRegistrosPanel registros = new TablaRegistrosPanel(null, daoPersona, daoSolicitud, new UsuarioDAOImpl(), daoJson, 0,
                new BarraBusquedaPanel());
        // menu is a private field of ImagenMenuPanel, read by reflection to reach its popup.
        Field menu = ImagenMenuPanel.class.getDeclaredField("menu");
        menu.setAccessible(true);
        // The administrator sidebar with operator 0 and the user sidebar with operator 1 must both
        // list the same items.
        for (JPanel barra : List.of(new gui.dashboard.admin.SideBarRegistrosPanel(null, daoPersona, daoSolicitud, daoJson, registros, 0),
                new gui.dashboard.usuario.SideBarRegistrosPanel(null, daoPersona, daoSolicitud, daoJson, registros, 1))) {
            List<String> items = new ArrayList<>();
            // Takes the popup of the first ImagenMenuPanel in the sidebar and collects each item's
            // text.
            for (Component item : ((JPopupMenu) menu.get(buscar(barra, ImagenMenuPanel.class).get(0))).getComponents()) {
                items.add(((JMenuItem) item).getText());
            }
            assertEquals(List.of("Llamada", "Encuesta"), items);
        }
        ArrayList<Pregunta> preguntas = leer(1);
        Respuesta no = preguntas.get(0).getRespuestas().get(1);
        // The "No" answer points at indice 3, and no question has id 3, so choosing it ends the
        // questionnaire.
        assertTrue(preguntas.stream().noneMatch(p -> p.getId() == no.getIndice()));
        assertEquals("Sin interés", no.getEstado());

        // El final del recorrido en PanelVista, para cada registro
        for (int noControl = 1; noControl <= 2; noControl++) {
            Persona persona = daoPersona.searchByID(noControl);
            Solicitud solicitud = persona.getSolicitud();
            // The final estado is "Completada: " followed by the answer's estado.
            solicitud.setEstado("Completada: " + no.getEstado());
            // The same object is passed as both the new and the old request.
            daoSolicitud.update(solicitud, solicitud, persona.getNoControl());
        }

        PersonasTableModel tabla = new PersonasTableModel(daoPersona, 0);
        // Column 1 of the administrator's table shows each record's estado. Both rows carry the
        // final text, including record 2 with the generated folio.
        assertEquals("Completada: Sin interés", tabla.getValueAt(0, 1));
        assertEquals("Completada: Sin interés", tabla.getValueAt(1, 1));
    }
}
