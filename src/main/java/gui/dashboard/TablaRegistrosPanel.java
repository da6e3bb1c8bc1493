/*
 * Shows one switchable table of records in the dashboard and keeps it in step with the search bar,
 * the edit dialogs and the DAOs. cambiarModeloTabla is the central step: each call builds a fresh
 * JTable for the named view, attaches that view's model, double-click handler and column widths,
 * and registers the table with the search bar. It then swaps the table into the panel's frame.
 * Other panels reach the selection through the two obtenerFilaSeleccionada methods and call
 * fireDataChange after a change, which rebuilds whatever view modo names.
 */
package gui.dashboard;

import dao.HistorialDAOImpl;
import dao.JsonDAOImpl;
import dao.PersonaDAOImpl;
import dao.SolicitudDAOImpl;
import dao.UsuarioDAOImpl;

import gui.CustomComponents.PanelConMarco;
import gui.cuestionario.crear.CrearCuestionarioDialog;
import gui.login.EditUsuarioDialog;
import gui.perfil_editable.EditPerfilDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.time.LocalDate;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import model.Persona;
import model.Usuario;

public class TablaRegistrosPanel extends JPanel {
    private JTable tblElementos;
    private JScrollPane pnlElementos;
    private AbstractTableModel tblModel;
    private BarraBusquedaPanel busqueda;
    private JFrame parent;
    private PersonaDAOImpl daoPersona;
    private SolicitudDAOImpl daoSolicitud;
    private UsuarioDAOImpl daoUsuario;
    private JsonDAOImpl daoJson;
    /**
     * Name of the view last built by cambiarModeloTabla ("Personas", "Usuarios" or
     * "Cuestionarios"); fireDataChange passes it back in so a refresh stays on the same view.
     */
    private String modo;
    /**
     * Control number of the logged-in user, handed to the Personas and Usuarios models and logged
     * as the acting user in the history entry written when a person is opened.
     */
    private Integer id;

    public TablaRegistrosPanel(JFrame parent, PersonaDAOImpl daoPersona, SolicitudDAOImpl daoSolicitud, UsuarioDAOImpl daoUsuario, JsonDAOImpl daoJson, Integer id, BarraBusquedaPanel busqueda) {
        super.setLayout(new BorderLayout());
        this.busqueda = busqueda;
        this.parent = parent;
        this.daoJson = daoJson;
        this.daoPersona = daoPersona;
        this.daoSolicitud = daoSolicitud;
        this.daoUsuario = daoUsuario;
        this.id = id;
        // busqueda is assigned above this call on purpose, since cambiarModeloTabla hands the new
        // table to it; the panel always opens on the Personas view.
        cambiarModeloTabla("Personas",daoPersona,daoSolicitud,daoUsuario,daoJson,id);
    }

    /**
     * getSelectedRow gives -1 when nothing is selected, and that row index goes straight into
     * getValueAt; the -1 test is on the value read from column 6, the column the Personas view
     * uses as the record id. Callers catch Exception to show their own message.
     */
    public Integer obtenerFilaSeleccionada() throws Exception {
        Integer idx = (Integer) tblElementos.getValueAt(tblElementos.getSelectedRow(), 6);
        if(idx != -1){
            return idx;
        }else{
            throw new Exception("Seleccione un registro");
        }
    }

    /**
     * Same as obtenerFilaSeleccionada but reads column 0, the column the Usuarios and
     * Cuestionarios double-click handlers also treat as the id.
     */
    public Integer obtenerFilaSeleccionadaCuestionario() throws Exception{
        Integer idx = (Integer) tblElementos.getValueAt(tblElementos.getSelectedRow(), 0);
        if(idx != -1){
            return idx;
        }else{
            throw new Exception("Seleccione un registro");
        }
    }

    public JTable getTblElementos() {
        return tblElementos;
    }

    /**
     * Notifies the current model, then discards the table and builds a new one for the same modo
     * from the stored fields, so the selection and scroll position do not carry over.
     */
    public void fireDataChange(){
        tblModel.fireTableDataChanged();
        cambiarModeloTabla(modo,daoPersona,daoSolicitud,daoUsuario,daoJson,id);
    }

    /**
     * Wraps the scroll pane in a PanelConMarco with its top strip removed; cambiarModeloTabla
     * clears the panel first, so only one frame is present at a time.
     */
    private void crearMarcoPanel(){
        PanelConMarco pnlMarco = new PanelConMarco(Color.WHITE);
        pnlMarco.removerPanelSuperior();
        JPanel temp = new JPanel(new BorderLayout());
        temp.add(pnlElementos);
        pnlMarco.add(temp);
        super.add(pnlMarco);
    }

    /**
     * The DAO parameters shadow the fields of the same name, so the model and listeners built here
     * use the arguments, while a later fireDataChange rebuilds with the fields. An unknown view
     * name throws AssertionError before any layout change.
     */
    public void cambiarModeloTabla(String tabla, PersonaDAOImpl daoPersona, SolicitudDAOImpl daoSolicitud, UsuarioDAOImpl daoUsuario, JsonDAOImpl daoJson, Integer id) {
        // A new table per call means the old table's mouse listener and search binding are dropped
        // with it instead of piling up on one table.
        tblElementos = new JTable();
        tblElementos.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        pnlElementos = new JScrollPane(tblElementos);
        tblElementos.setShowGrid(true);
        tblElementos.setGridColor(Color.LIGHT_GRAY);
        changeTableLook();
        switch (tabla) {
            case "Personas":
                modo = "Personas";
                tblModel = new PersonasTableModel(daoPersona, id);
                tblElementos.setModel(tblModel);
                tblElementos.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mousePressed(MouseEvent mouseEvent) {
                        if (mouseEvent.getClickCount() == 2) {
                            JTable table = (JTable) mouseEvent.getSource();
                            // The Personas model must keep the record id as an Integer in column
                            // 6; searchByID looks the person up by that value.
                            Integer idx = (Integer) table.getValueAt(table.getSelectedRow(), 6);
                            try {
                                if (idx != -1) {
                                    Persona persona = daoPersona.searchByID(idx);
                                    EditPerfilDialog dlgEditar = new EditPerfilDialog(parent,persona,daoPersona,daoSolicitud,id);
                                    // The history entry (action, today's ISO date, acting user,
                                    // record id) is written before the dialog opens, so it is
                                    // recorded whatever the user does in the dialog.
                                    HistorialDAOImpl.insertar("Edicion de registro", LocalDate.now().toString(),id,idx);
                                    dlgEditar.setVisible(true);
                                    // Runs once setVisible returns, so any edits made in the
                                    // dialog show up in the rebuilt table.
                                    fireDataChange();
                                }
                            } catch (Exception e){
                                JOptionPane.showMessageDialog(null,"Error al mostrar la ficha.","Error",JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    }
                });
                largoColumnasRegistros();
                break;
            case "Usuarios":
                modo = "Usuarios";
                tblModel = new UsuariosTableModel(daoUsuario,id);
                tblElementos.setModel(tblModel);
                tblElementos.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mousePressed(MouseEvent mouseEvent) {
                        if (mouseEvent.getClickCount() == 2) {
                            JTable table = (JTable) mouseEvent.getSource();
                            Integer idx = (Integer) table.getValueAt(table.getSelectedRow(), 0);
                            try {
                                if (idx != -1) {
                                    Usuario usuario = daoUsuario.searchByID(idx);
                                    EditUsuarioDialog dlgEditar = new EditUsuarioDialog(parent,daoUsuario,usuario);
                                    dlgEditar.setVisible(true);
                                    fireDataChange();
                                }
                            } catch (Exception e){
                                JOptionPane.showMessageDialog(null,"Error al mostrar la ficha.","Error",JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    }
                });
                largoColumnasUsuarios();
                break;
            case "Cuestionarios":
                modo = "Cuestionarios";
                tblModel = new CuestionariosTableModel(daoJson);
                tblElementos.setModel(tblModel);
                tblElementos.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mousePressed(MouseEvent mouseEvent) {
                        if (mouseEvent.getClickCount() == 2) {
                            JTable table = (JTable) mouseEvent.getSource();
                            Integer idx = (Integer) table.getValueAt(table.getSelectedRow(), 0);
                            try {
                                if (idx != -1) {
                                    // Same dialog call as the sidebar's Modificar button: 1 with
                                    // the questionnaire id from column 0, plus this panel so the
                                    // dialog can reach the table.
                                    CrearCuestionarioDialog dlg = new CrearCuestionarioDialog(parent, 1,idx,TablaRegistrosPanel.this);
                                    dlg.setVisible(true);
                                    fireDataChange();
                                }
                            } catch (Exception e){
                                JOptionPane.showMessageDialog(null,"Seleccione un cuestionario","Error",JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    }
                });
                largoColumnasCuestionarios();
                break;
            default:
                throw new AssertionError();
        }
        // The search action is bound to the table just built; removeAll then drops the previous
        // frame before the new one is added, and revalidate and repaint make Swing lay it out
        // again.
        busqueda.crearAccionBusqueda(tblElementos);
        super.removeAll();
        crearMarcoPanel();
        revalidate();
        repaint();
    }

    private void changeTableLook() {
        tblElementos.setRowHeight(25);
        tblElementos.getTableHeader().setOpaque(false);
        tblElementos.setSelectionBackground(new Color(232,57,95));
        tblElementos.getTableHeader().setBackground(new Color(32,136,203));
        tblElementos.getTableHeader().setForeground(Color.WHITE);
    }

    /**
     * Presumes the Personas model has at least 9 columns, else getColumn throws; all are 150 px
     * except column 1, widened to 200.
     */
    private void largoColumnasRegistros(){
        for(int i = 0; i < 9; i++){
            tblElementos.getColumnModel().getColumn(i).setPreferredWidth(150);
        }
        tblElementos.getColumnModel().getColumn(1).setPreferredWidth(200);
    }

    /**
     * Four equal 318 px columns for the questionnaire view.
     */
    private void largoColumnasCuestionarios(){
        for(int i = 0; i < 4; i++){
            tblElementos.getColumnModel().getColumn(i).setPreferredWidth(318);
        }
    }

    /**
     * Columns 7 to 9 are the three request-count columns of UsuariosTableModel and get 200 px;
     * columns 0 to 6 get 150.
     */
    private void largoColumnasUsuarios(){
        for(int i = 0; i < 7; i++){
            tblElementos.getColumnModel().getColumn(i).setPreferredWidth(150);
        }
        tblElementos.getColumnModel().getColumn(7).setPreferredWidth(200);
        tblElementos.getColumnModel().getColumn(8).setPreferredWidth(200);
        tblElementos.getColumnModel().getColumn(9).setPreferredWidth(200);
    }
}
