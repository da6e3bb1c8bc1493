package gui.dashboard.usuario;

import com.formdev.flatlaf.FlatIntelliJLaf;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dao.ConexionExcel;
import dao.HistorialDAOImpl;
import dao.JsonDAOImpl;
import dao.PersonaDAOImpl;
import dao.SolicitudDAOImpl;

import gui.CustomComponents.ImageScaled;
import gui.CustomComponents.ImagenBotonPanel;
import gui.CustomComponents.ImagenMenuPanel;
import gui.CustomComponents.PanelConMarco;
import gui.cuestionario.aplicar.PanelVista;
import gui.dashboard.HistorialDialog;
import gui.dashboard.TablaRegistrosPanel;
import gui.perfil_creacion.RegistrarDialog;
import gui.perfil_editable.EditPerfilDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.time.LocalDate;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import model.CuestionariosDisponibles;
import model.Persona;
import model.Pregunta;
import model.Solicitud;

/**
 * Panel izquierdo del DashboardUsuario con los botones
 * que hacen todas las funciones principales de esta aplicacion.
 * 
 * @see RegistrarDialog
 * @see EditPerfilDialog
 */
public class SideBarRegistrosPanel extends JPanel {

    /**
     * Panel que contiene todos los botones
     */
    private JPanel pnlBotones;
    /**
     * El logo escalado
     */
    private ImageScaled imgLogo;
    /**
     * Panel propio con borde y fondo del color de los anteriores
     */
    private PanelConMarco pnlMarco;

    //botones con imagen, todos son iguales solo cambian un poco los argumentos del constructor
    private ImagenBotonPanel btnCrear;
    private ImagenBotonPanel btnModificar;
    private ImagenBotonPanel btnBorrar;
    private ImagenBotonPanel btnImportar;
    private ImagenBotonPanel btnExportar;
    private ImagenMenuPanel btnAplicar;
    private ImagenBotonPanel btnHistorial;

    /**
     * Este JFrame sirve como padre de los JDialog de los cuestionarios
     */
    private JFrame parent;

    /**
     * Constructor que recibe el JFrame padre y los DAOs necesarios para
     * que los botones de este panel puedan funcionar.
     * @param parent JFrame padre, necesario en un montón de JDialogos
     * @param daoPersona El DAO para las PERSONAS
     * @param daoSolicitud El DAO para las SOLICITUDES
     * @param tablaRegistros El JTable, necesario para que se actualice al hacer cambios en el
     * @param id numero de control del usuario actual
     */
    public SideBarRegistrosPanel(JFrame parent, PersonaDAOImpl daoPersona, SolicitudDAOImpl daoSolicitud,
            JsonDAOImpl daoJson, TablaRegistrosPanel tablaRegistros, Integer id) {
        
        Color color = new Color(28,57,187);
        //para cambiar entre temas solo se cambia esto

        super.setLayout(new BorderLayout());
        super.setBackground(color);
        this.parent = parent;

        //todos los botones se meten a este panel
        pnlBotones = new JPanel();
        // Twelve rows but only seven buttons: the unused rows keep every button at one twelfth of
        // the height instead of stretching to fill the panel.
        pnlBotones.setLayout(new GridLayout(12, 1, 0, 10));
        pnlBotones.setBackground(color);

        pnlMarco = new PanelConMarco(color);
        pnlMarco.add(pnlBotones);

        btnCrear = new ImagenBotonPanel("Crear", "resources/iconos_crear/crear.png", 25, color);
        btnCrear.setListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // RegistrarDialog is expected to be modal, so setVisible blocks, and the table
                // refresh below runs only once the dialog closes.
                RegistrarDialog dlgRegistrar = new RegistrarDialog(parent, daoPersona, daoSolicitud, id);
                dlgRegistrar.setVisible(true);
                tablaRegistros.fireDataChange();
            }});

        btnModificar = new ImagenBotonPanel("Modificar", "resources/iconos_crear/modificar.png", 25, color);
        btnModificar.setListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try {
                    // -1 means no row is selected. The returned value is used straight as the
                    // PERSONAS search id, not as a row index.
                    Integer idx = tablaRegistros.obtenerFilaSeleccionada();
                    if (idx != -1) {
                        // A failure here, including a missing selection that makes the DAO throw,
                        // is always reported with the same "select a record" message.
                        Persona persona = daoPersona.searchByID(idx);
                        EditPerfilDialog dlgEditar = new EditPerfilDialog(parent, persona, daoPersona , daoSolicitud, id);
                        dlgEditar.setVisible(true);
                        tablaRegistros.fireDataChange();
                    }
                }catch(Exception e){
                    JOptionPane.showMessageDialog(null,"Seleccione un registro", "Error", JOptionPane.ERROR_MESSAGE);
                }
            }});

        btnBorrar = new ImagenBotonPanel("Eliminar", "resources/iconos_crear/eliminar.png", 25, color);
        btnBorrar.setListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try {
                    Integer idx = tablaRegistros.obtenerFilaSeleccionada();
                    if (idx != -1) {
                        // The person row is removed first and then its request, using the folio
                        // and control number read from the loaded person before deletion.
                        Persona per = daoPersona.searchByID(idx);
                        daoPersona.delete(per);
                        daoSolicitud.delete(per.getSolicitud(), per.getNoControl());
                        tablaRegistros.fireDataChange();
                    }
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(null, "Seleccione una elemento de la tabla", "Error",
                            JOptionPane.ERROR_MESSAGE);
                }
            }});

        btnImportar = new ImagenBotonPanel("<html>Importar<br/>registros</html>", "resources/iconos_crear/importar.png", 25, color);
        btnImportar.setListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try {
                    JFileChooser dlgFile = new JFileChooser();
                    // An error from the chooser, the Excel reader or the DAOs ends in the catch
                    // below, which shows it and refreshes the table with what was imported.
                    int resultado = dlgFile.showOpenDialog(dlgFile);
                    if (resultado == JFileChooser.APPROVE_OPTION) {
                        ConexionExcel importar = new ConexionExcel(dlgFile.getSelectedFile());
                        for (Persona registro : importar.getPersonas()) {
                            // The DAO returns a person with control number -1 rather than null
                            // when none exists, so the comparison below separates update from
                            // insert.
                            Persona existe = daoPersona.searchByID(registro.getNoControl());
                            Solicitud solicitud = registro.getSolicitud();
                            // The request lookup uses the control number as the folio. A folio of
                            // "-" marks that no request exists.
                            Solicitud existente = daoSolicitud.searchByFolio(registro.getNoControl());
                            if (existe.getNoControl() != -1) {
                                daoPersona.update(registro, existe);
                                // el usuario existente ahora se remplazara con los cambios
                                // del nuevo en el bucle
                                registro = existe;
                            }else{
                                // A new person is inserted under the current user's control
                                // number, so it belongs to that user.
                                daoPersona.insertar(registro,id);
                            }
                            if (!existente.getFolio().equals("-")) {
                                daoSolicitud.update(solicitud, existente, registro.getNoControl());
                            }else {
                                daoSolicitud.insertar(solicitud,id, registro.getNoControl());
                            }
                        }
                        tablaRegistros.fireDataChange();
                    }

                } catch (Exception he) {
                    System.out.println(he.getMessage());
                    JOptionPane.showMessageDialog(null, "Error al cargar los registros.", "Error", JOptionPane.ERROR_MESSAGE);
                    tablaRegistros.fireDataChange();
                }
            }});

        btnExportar = new ImagenBotonPanel("<html>Exportar<br/>a Excel</html>", "resources/iconos_crear/exportar.png", 25, color);
        btnExportar.setListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try {
                    JFileChooser dlgFile = new JFileChooser();
                    dlgFile.setDialogTitle("Guardar en:");
                    // Only a directory is chosen; exportarRegistros is handed its path and decides
                    // the file name itself.
                    dlgFile.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                    dlgFile.setAcceptAllFileFilterUsed(false);
                    int resultado = dlgFile.showOpenDialog(dlgFile);
                    if (resultado == JFileChooser.APPROVE_OPTION) {
                        ConexionExcel excel = new ConexionExcel();
                        // Only the current user's people are exported, since getAll is filtered by
                        // this user's control number.
                        excel.setListaPersonas(daoPersona.getAll(id));
                        excel.exportarRegistros(dlgFile.getSelectedFile().toString());
                    }
                } catch (Exception ioe) {
                    JOptionPane.showMessageDialog(null, "Error al exportar los registros.", "Error", JOptionPane.ERROR_MESSAGE);
                }
            }});

        btnAplicar = new ImagenMenuPanel("<html>Aplicar<br/>cuestionario</html>", "resources/iconos_crear/quiz.png", 25, color);
        // Menu items are created once, at construction, so questionnaires added later do not show
        // up until this panel is built again.
        crearCuestionariosItems(daoJson, tablaRegistros, daoSolicitud,daoPersona,id);

        btnHistorial = new ImagenBotonPanel("Visitas", "resources/iconos_crear/historial.png", 25, color);
        btnHistorial.setListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent ae) {
                try{
                    Integer idx = tablaRegistros.obtenerFilaSeleccionada();
                    if (idx != -1){
                        // A visit history is opened for the person whose id is the selected value;
                        // with no selection nothing happens.
                        HistorialDialog dlg = new HistorialDialog(parent, daoPersona.searchByID(idx), id);
                        dlg.setVisible(true);
                    }
                }catch(Exception e){
                    JOptionPane.showMessageDialog(null,"Seleccione una elemento de la tabla",
                    "Error",JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        // luego se agregaran al panel en el mismo orden
        pnlBotones.add(btnCrear);
        pnlBotones.add(btnModificar);
        pnlBotones.add(btnBorrar);
        pnlBotones.add(btnImportar);
        pnlBotones.add(btnExportar);
        pnlBotones.add(btnAplicar);
        pnlBotones.add(btnHistorial);

        // pnlMarco va al centro
        super.add(panelImagen(color), BorderLayout.NORTH);
        super.add(pnlMarco);
    }

    /**
     * Un metodo con un panel que contiene paneles arriba y abajo del
     * logo. (Solo para espaciarlo)
     * @param color La clase de color que uniforma el usa en esta ventana.
     * @return un panel con el logo y los paneles secundarios
     */
    private JPanel panelImagen(Color color){
        // The logo is scaled with 100 as its size argument; the two 30-pixel-high filler panels
        // around it add spacing above and below.
        imgLogo = new ImageScaled("resources/iconos_crear/pt_logo.png", 100);
        // panel que va a contener a imgLogo
        JPanel temp = new JPanel(new BorderLayout());
        temp.setBackground(color);
        JPanel superior = new JPanel();
        superior.setPreferredSize(new Dimension(15, 30));
        superior.setBackground(color);
        JPanel interior = new JPanel();
        interior.setPreferredSize(new Dimension(15, 30));
        interior.setBackground(color);

        temp.add(superior, BorderLayout.NORTH);
        temp.add(interior, BorderLayout.SOUTH);
        temp.add(imgLogo);

        return temp;
    }

    /**
     * Metodo que agrega el item al menu "Aplicar cuestionario" en la barra.
     * @param daoJSON El DAO para los archivos JSON, se necesita para obtener todos los Cuestionarios
     * @param tablaRegistros es necesario como en todos los demas métodos para actualizar la tabla
     * @param daoSolicitud DAO para interactuar con los datos de la tabla SOLICITUDES
     */
    private void crearCuestionariosItems(JsonDAOImpl daoJSON, TablaRegistrosPanel tablaRegistros,
            SolicitudDAOImpl daoSolicitud, PersonaDAOImpl daoPersona, Integer id){
        // getAllInfo() supplies the menu names ordered by ID, the order that getJSONAt's 1-based
        // index follows.
        ArrayList<CuestionariosDisponibles> cuestionarios = daoJSON.getAllInfo();
        Integer indice = 1;
        for (CuestionariosDisponibles cuestionario : cuestionarios){
            // The first name pairs with getJSONAt(1), the second with getJSONAt(2), and so on;
            // indice advances once per loop pass.
            String json = daoJSON.getJSONAt(indice);
            Gson g = new Gson();
            // Questions are parsed once, when the menu is built; every later use of this item
            // shares the same list.
            ArrayList<Pregunta> preguntas = g.fromJson(json,
                new TypeToken<ArrayList<Pregunta>>(){}.getType());
            JMenuItem itemCuestionario = new JMenuItem(cuestionario.getNombres());

            itemCuestionario.addActionListener(new ActionListener(){
                @Override
                public void actionPerformed(ActionEvent e) {
                    try{
                        Integer idx = tablaRegistros.obtenerFilaSeleccionada();
                        if (idx != -1){
                            Persona persona = daoPersona.searchByID(idx);
                            Solicitud solicitud = persona.getSolicitud();
                            // The dialog is built in a later event-dispatch task, so the history
                            // insert below runs before the dialog appears.
                            SwingUtilities.invokeLater(new Runnable() {
                                @Override
                                public void run(){
                                    //tema
                                    FlatIntelliJLaf.setup();
        
                                    // APPLICATION_MODAL blocks input to every window of the
                                    // application while the questionnaire is open.
                                    JDialog dialogo = new JDialog(parent, Dialog.ModalityType.APPLICATION_MODAL);
                                    PanelVista vista = new PanelVista(preguntas, parent, solicitud, persona, daoSolicitud,tablaRegistros, dialogo);
                                    dialogo.add(vista.getPanel(parent));
                                    dialogo.setSize(527, 530);
                                    // Set before setVisible, which blocks while the modal dialog
                                    // is open; setUndecorated is only allowed until then.
                                    dialogo.setLocationRelativeTo(null);
                                    dialogo.setUndecorated(true);
                                    dialogo.setResizable(false);
                                    dialogo.setVisible(true);
                                }
                            });

                            // se registra la visita en el historial
                            HistorialDAOImpl.insertar("Aplicacion de cuestionario", LocalDate.now().toString(), id, idx);
                        }
                    }catch(Exception e1){
                        JOptionPane.showMessageDialog(null, "Seleccione un registro.", "Error", JOptionPane.ERROR_MESSAGE);
                    }
                }});
            // btnAplicar must already exist, which is why it is created before this method is
            // called in the constructor.
            btnAplicar.agregarItemMenu(itemCuestionario);
            indice++;
        }
    }
}
