/*
 * Shows a modal history window for one Persona: its control number and request folio as read-only
 * fields, a table of past actions from HistorialTableModel, and buttons to add a visit or close.
 * The Nueva visita button opens NuevaVisitaDialog with this dialog passed along. That dialog calls
 * fireDataChange after saving, so the table here reloads from HistorialDAOImpl. The constructor
 * builds the title, data and button panels in that order, then stacks them vertically inside a
 * framed panel.
 */
package gui.dashboard;

import gui.CustomComponents.IconoTextBoton;
import gui.CustomComponents.PanelConMarco;
import gui.CustomComponents.TextUIPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

import model.Persona;

public class HistorialDialog extends JDialog{
    private JLabel lblTitulo;
    private TextUIPanel txtnoControl, txtFolio;
    private PanelConMarco pnlMarco;
    private JPanel pnlDatos, pnlTitulo, pnlBotones, pnlGeneral;
    private Persona persona;
    private JTable tblElementos;
    private JScrollPane pnlElementos;
    private AbstractTableModel tblModel;
    
    
    /**
     * id is not used here directly; it is forwarded to NuevaVisitaDialog, which passes it to
     * HistorialDAOImpl.insertar with each new entry.
     */
    public HistorialDialog(JFrame parent, Persona persona, Integer id) {
        // Application-modal, so the rest of the application is blocked while the history is open.
        super(parent, Dialog.ModalityType.APPLICATION_MODAL);
        super.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        super.setTitle("Visitas");
        super.setResizable(false);
        super.setSize(550,600);
        super.setLocationRelativeTo(null);
        super.setLayout(new BorderLayout());
        this.persona = persona;
        
        pnlGeneral = new JPanel();
        pnlGeneral.setLayout(new BoxLayout(pnlGeneral, BoxLayout.Y_AXIS));
        
        pnlMarco = new PanelConMarco(Color.WHITE);
        
        crearTituloPanel();
        crearDatosPanel();
        crearBotonesPanel(parent, persona, id);
        
        pnlGeneral.add(pnlTitulo, BorderLayout.NORTH);
        pnlGeneral.add(pnlDatos);
        pnlGeneral.add(pnlBotones, BorderLayout.SOUTH);
        
        pnlMarco.add(pnlGeneral);
        
        super.add(pnlMarco);
    }

    private void crearDatosPanel(){
        JPanel temp = new JPanel(new GridLayout(2,1));
        
        txtnoControl = new TextUIPanel("Numero de control:");
        // The control number and folio are shown but not editable. getNoControl is also the key
        // HistorialTableModel uses to load rows.
        txtnoControl.editableTextField(persona.getNoControl().toString(), false);
        txtnoControl.cambiarPosiciones();
        
        txtFolio = new TextUIPanel("Folio de la solicitud:");
        txtFolio.cambiarPosiciones();
        txtFolio.editableTextField(persona.getSolicitud().getFolio(), false);

        temp.add(txtnoControl);
        temp.add(txtFolio);
        
        tblElementos = new JTable();
        // With auto-resize off, columns keep their preferred widths, and the scroll pane scrolls
        // horizontally when they exceed the view.
        tblElementos.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        pnlElementos = new JScrollPane(tblElementos);
        tblElementos.setShowGrid(true);
        tblElementos.setGridColor(Color.LIGHT_GRAY);
        

        tblModel = new HistorialTableModel(persona.getNoControl());
        tblElementos.setModel(tblModel);
        
        PanelConMarco pnlMarco = new PanelConMarco(Color.WHITE);
        pnlMarco.removerPanelSuperior();
        
        JPanel temp2 = new JPanel(new BorderLayout());
        temp2.add(pnlElementos);
        pnlMarco.add(temp);
        
        // Must run after setModel, because the JTable builds its columns from the model and
        // getColumn would fail before that.
        largoColumnas();
       
        pnlDatos = new JPanel(new BorderLayout());
        pnlDatos.add(temp, BorderLayout.NORTH);
        pnlDatos.add(temp2);
    }
    
    /**
     * Sets each of the four columns to 135 pixels, 540 in total, just under the dialog's 550-pixel
     * width. The count must match HistorialTableModel's column count.
     */
    private void largoColumnas(){
        for (int i = 0; i < 4; i++) 
            this.tblElementos.getColumnModel().getColumn(i).setPreferredWidth(135);
    }

    private void crearTituloPanel(){
        lblTitulo = new JLabel("HISTORIAL");
        lblTitulo.setFont(new Font("HelveticaNeue",Font.BOLD, 20));
        
        pnlTitulo = new JPanel();
        pnlTitulo.setBackground(Color.WHITE);
        pnlTitulo.add(lblTitulo);
    }

    private void crearBotonesPanel(JFrame parent, Persona persona, Integer id){
        IconoTextBoton btnCancelar = new IconoTextBoton("Cancelar", "resources/iconos_crear/no.png", 15);
        btnCancelar.cambiarPosicionTexto(SwingConstants.CENTER, SwingConstants.LEFT);
        btnCancelar.setBackground(Color.WHITE);
        
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Only closes this dialog; nothing is saved.
                HistorialDialog.this.dispose();
            }
        });
        
        IconoTextBoton btnNuevo = new IconoTextBoton("Nueva visita", "resources/iconos_crear/add.png", 15);
        btnNuevo.cambiarPosicionTexto(SwingConstants.CENTER, SwingConstants.LEFT);
        btnNuevo.setBackground(Color.WHITE);
        
        btnNuevo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                NuevaVisitaDialog nuevo = new NuevaVisitaDialog(parent, persona, id,HistorialDialog.this);
                nuevo.setVisible(true);
            }
        });
        
        this.pnlBotones = new JPanel(new GridLayout(2, 1, 10, 10));
        this.pnlBotones.setBackground(Color.WHITE);
        this.pnlBotones.add(btnNuevo);
        this.pnlBotones.add(btnCancelar);
    }
    
    /**
     * Delegates to the table model, whose fireTableDataChanged reloads the rows from
     * HistorialDAOImpl before repainting.
     */
    public void fireDataChange(){
        this.tblModel.fireTableDataChanged();
    }
    
}
