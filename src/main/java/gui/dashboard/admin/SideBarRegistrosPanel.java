/*
 * Builds the admin sidebar that manages person records and their requests (solicitudes) through
 * buttons stacked under a logo. Each button handler reads the row selected in the shared
 * TablaRegistrosPanel and passes its value to the DAOs as the person ID. It then opens a dialog or
 * changes data and calls fireDataChange so the table reloads. The constructor's id travels
 * unchanged into the dialogs and DAO calls. The "Aplicar cuestionario" button is a menu with one
 * item per stored questionnaire, built once here; questionnaires stored later do not appear until
 * the panel is rebuilt.
 */
package gui.dashboard.admin;

import com.formdev.flatlaf.FlatIntelliJLaf;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dao.ConexionExcel;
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
 * Side panel laid out with the logo block at the top (NORTH) and the framed button column in the
 * center.
 */
public class SideBarRegistrosPanel extends JPanel{

    private JPanel pnlBotones;
    private ImageScaled imgLogo;
    private PanelConMarco pnlMarco;

    private ImagenBotonPanel btnCrear;
    private ImagenBotonPanel btnModificar;
    private ImagenBotonPanel btnBorrar;
    private ImagenBotonPanel btnImportar;
    private ImagenBotonPanel btnExportar;
    private ImagenMenuPanel btnAplicar;
    private ImagenBotonPanel btnHistorial;

    /**
     * Kept because crearCuestionariosItems has no parent parameter and needs an owner for its
     * dialogs, so it must be set before that method runs.
     */
    private JFrame parent;

    public SideBarRegistrosPanel(JFrame parent, PersonaDAOImpl daoPersona,
                                 SolicitudDAOImpl daoSolicitud, JsonDAOImpl daoJson,
                                 TablaRegistrosPanel tablaRegistros, Integer id){

        // Used as the background of every nested panel and button so the sidebar reads as one
        // solid block.
        Color color = new Color(28, 57, 187);

        super.setLayout(new BorderLayout());
        super.setBackground(color);

        this.parent = parent;

        pnlBotones = new JPanel();
        // Fixed at 12 rows although only 7 buttons are added, so each button gets one twelfth of
        // the height and the last 5 slots stay empty rather than the buttons stretching.
        pnlBotones.setLayout(new GridLayout(12,1,0, 10));
        pnlBotones.setBackground(color);

        pnlMarco = new PanelConMarco(color);
        pnlMarco.add(pnlBotones);

        btnCrear = new ImagenBotonPanel("Crear", "resources/iconos_crear/crear.png", 25, color);
        btnCrear.setListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                RegistrarDialog dlgRegistrar = new RegistrarDialog(parent, daoPersona, daoSolicitud, id);
                dlgRegistrar.setVisible(true);
                // Runs once setVisible returns; it shows the dialog's changes only if setVisible
                // blocks until the dialog closes.
                tablaRegistros.fireDataChange();
            }
        });

        btnModificar = new ImagenBotonPanel("Modificar", "resources/iconos_crear/modificar.png", 25, color);
        btnModificar.setListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try{
                    // A value of -1 means no row is selected, and the handler then does nothing
                    // and shows no message; any exception from the lookup or the dialog shows the
                    // selection error instead.
                    Integer idx = tablaRegistros.obtenerFilaSeleccionada();
                    if(idx != -1){
                        // The returned value is used directly as the person ID, not as a view row
                        // index.
                        Persona persona = daoPersona.searchByID(idx);
                        EditPerfilDialog dlgEditar = new EditPerfilDialog(parent, persona, daoPersona, daoSolicitud, id);
                        dlgEditar.setVisible(true);
                        tablaRegistros.fireDataChange();
                    }
                }
                catch(Exception ex){
                    JOptionPane.showMessageDialog(null,"Seleccione un registro",
                            "Error",JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        btnBorrar = new ImagenBotonPanel("Eliminar", "resources/iconos_crear/eliminar.png", 25, color);
        btnBorrar.setListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try{
                    Integer idx = tablaRegistros.obtenerFilaSeleccionada();
                    if(idx != -1){
                        Persona per = daoPersona.searchByID(idx);
                        // Both deletes use the Persona loaded above, so the request is found
                        // through that object's getSolicitud() and getNoControl() after the person
                        // row is gone.
                        daoPersona.delete(per);
                        daoSolicitud.delete(per.getSolicitud(), per.getNoControl());
                        tablaRegistros.fireDataChange();
                        tablaRegistros.revalidate();
                    }
                }
                catch(Exception ex){
                    JOptionPane.showMessageDialog(null,"Seleccione una elemento de la tabla",
                            "Error",JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        btnImportar = new ImagenBotonPanel("<html>Importar<br/>registros</html>", "resources/iconos_crear/importar.png", 25, color);
        btnImportar.setListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try{
                    ConexionExcel importar;
                    final JFileChooser dlgFile = new JFileChooser();
                    // Cancel or close returns a value other than APPROVE_OPTION, and nothing is
                    // imported or refreshed.
                    int resultado = dlgFile.showOpenDialog(dlgFile);
                    if(resultado == JFileChooser.APPROVE_OPTION){
                        importar = new ConexionExcel(dlgFile.getSelectedFile());
                        // Each spreadsheet row is upserted twice, first the person and then its
                        // request, both keyed by the row's control number.
                        for(Persona registro : importar.getPersonas()) {
                            Persona existe = daoPersona.searchByID(registro.getNoControl());
                            // Taken before registro may be replaced below, so the request written
                            // is always the one read from the spreadsheet.
                            Solicitud solicitud = registro.getSolicitud();
                            Solicitud existente = daoSolicitud.searchByFolio(registro.getNoControl());
                            // The DAO signals a missing person by returning an object whose
                            // control number is -1; a row with control number 5 that exists
                            // updates it, otherwise a new row is inserted under id.
                            if(existe.getNoControl() != -1)
                            {
                                daoPersona.update(registro, existe);
                                // From here on, getNoControl() comes from the stored record that
                                // was found.
                                registro = existe;
                            }
                            else {
                                daoPersona.insertar(registro, id);
                            }

                            // A folio of "-" is the DAO's marker for no existing request.
                            if(!(existente.getFolio().equals("-"))) {
                                daoSolicitud.update(solicitud, existente, registro.getNoControl());
                            }
                            else{
                                daoSolicitud.insertar(solicitud, id, registro.getNoControl());
                            }
                        }
                        tablaRegistros.fireDataChange();
                    }
                } catch(Exception e){
                    JOptionPane.showMessageDialog(null, "Error al cargar los registros.", "Error", JOptionPane.ERROR_MESSAGE);
                    tablaRegistros.fireDataChange();
                }

            }
        });

        btnExportar = new ImagenBotonPanel("<html>Exportar<br/>a Excel</html>", "resources/iconos_crear/exportar.png", 25, color);
        btnExportar.setListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try{
                    ConexionExcel excel;
                    final JFileChooser dlgFile = new JFileChooser();
                    dlgFile.setDialogTitle("Guardar en:");
                    // Only a folder is chosen; exportarRegistros receives its path and builds the
                    // output from there.
                    dlgFile.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                    dlgFile.setAcceptAllFileFilterUsed(false);
                    //Lo abrio o no?
                    int resultado = dlgFile.showOpenDialog(dlgFile);
                    if(resultado == JFileChooser.APPROVE_OPTION){
                        excel = new ConexionExcel();
                        // Exports only the persons returned for this panel's id.
                        excel.setListaPersonas(daoPersona.getAll(id));
                        excel.exportarRegistros(dlgFile.getSelectedFile().toString());
                    }
                }catch (Exception e) {
                    JOptionPane.showMessageDialog(null, "Error al exportar los registros.", "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        // Its items are added by crearCuestionariosItems, which needs btnAplicar to exist first.
        btnAplicar = new ImagenMenuPanel("<html>Aplicar<br/>cuestionario</html>", "resources/iconos_crear/quiz.png", 25, color);
        //metodo aparte crea cada boton de aplicar
        crearCuestionariosItems(daoJson, tablaRegistros, daoSolicitud, daoPersona);

        btnHistorial = new ImagenBotonPanel("Visitas", "resources/iconos_crear/historial.png", 25, color);
        btnHistorial.setListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try{
                    Integer idx = tablaRegistros.obtenerFilaSeleccionada();
                    if(idx != -1){
                        // Read-only view, so the table is not refreshed afterwards.
                        HistorialDialog dlg = new HistorialDialog(parent, daoPersona.searchByID(idx), id);
                        dlg.setVisible(true);
                    }
                }
                catch(Exception ex){
                    JOptionPane.showMessageDialog(null,"Seleccione una elemento de la tabla",
                            "Error",JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        pnlBotones.add(btnCrear);
        pnlBotones.add(btnModificar);
        pnlBotones.add(btnBorrar);
        pnlBotones.add(btnImportar);
        pnlBotones.add(btnExportar);
        pnlBotones.add(btnAplicar);
        pnlBotones.add(btnHistorial);


        // Added without a constraint, the framed buttons take BorderLayout.CENTER.
        super.add(panelImagen(color), BorderLayout.NORTH);
        super.add(pnlMarco);

    }

    /**
     * Wraps the logo between two empty color-filled strips; in BorderLayout NORTH and SOUTH keep
     * only the preferred height, so each strip adds 30 px of padding and the width of 15 is
     * stretched.
     */
    private JPanel panelImagen(Color color)
    {
        imgLogo = new ImageScaled("resources/iconos_crear/pt_logo.png", 100);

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
     * Adds one menu item under btnAplicar for each stored questionnaire. The item labels come from
     * getAllInfo(), ordered by ID like getJSONAt.
     */
    private void crearCuestionariosItems(JsonDAOImpl daoJSON, TablaRegistrosPanel tablaRegistros, SolicitudDAOImpl daoSolicitud, PersonaDAOImpl daoPersona) {
        //Obtener todos los json
        ArrayList<CuestionariosDisponibles> cuestionarios = daoJSON.getAllInfo();
        // Starts at 1 because getJSONAt is called with positions aligned to the order of
        // getAllInfo(); the first entry reads getJSONAt(1), the second getJSONAt(2).
        Integer indice = 1;
        for (CuestionariosDisponibles cuestionario : cuestionarios) {
            String json = daoJSON.getJSONAt(indice);
            Gson g = new Gson();
            // Convertir JSON a ArrayList<Pregunta> (Deserialización)
            java.lang.reflect.Type tipoListaPreguntas = new TypeToken<ArrayList<Pregunta>>() {
            }.getType();
            // Parsed once while the menu is built, and the same list is passed to every PanelVista
            // this item opens.
            ArrayList<Pregunta> preguntas = g.fromJson(json, tipoListaPreguntas);

            //Crear boton
            JMenuItem itemCuestionario = new JMenuItem(cuestionario.getNombres());
            // Looks up the selected person when the item is clicked, so the choice is not fixed
            // when the menu is built.
            itemCuestionario.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent ae) {
                    try {
                        Integer idx = tablaRegistros.obtenerFilaSeleccionada();
                        if (idx != -1) {
                            Persona persona = daoPersona.searchByID(idx);
                            Solicitud solicitud = persona.getSolicitud();
                            // The dialog is built in a later event-queue task, so exceptions
                            // thrown inside run() are not caught by the surrounding try.
                            SwingUtilities.invokeLater(new Runnable() {
                                @Override
                                public void run() {
                                    // Reapplies the FlatLaf IntelliJ look and feel before each
                                    // questionnaire dialog is created.
                                    FlatIntelliJLaf.setup();
                                    JDialog dlgVista = new JDialog(parent, Dialog.ModalityType.APPLICATION_MODAL);
                                    PanelVista vista = new PanelVista(preguntas, parent, solicitud, persona, daoSolicitud, tablaRegistros, dlgVista);
                                    dlgVista.add(vista.getPanel(parent));
                                    dlgVista.setSize(527, 530);
                                    dlgVista.setLocationRelativeTo(null);
                                    // setUndecorated must come before the dialog becomes
                                    // displayable, which is why it precedes setVisible.
                                    dlgVista.setUndecorated(true);
                                    dlgVista.setResizable(false);
                                    // Modal: se muestra al final porque setVisible bloquea
                                    dlgVista.setVisible(true);
                                }
                            });
                        }

                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(null, "Seleccione un registro.",
                                "Error", JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
            //Agregar boton al panel
            btnAplicar.agregarItemMenu(itemCuestionario);
            // Advanced on every iteration so the JSON position stays in step with the entry being
            // labelled.
            indice++;
        }
    }
}
