/*
 * Collects an action text and a day, month and year for a new visit. On Guardar, it stores the
 * visit through HistorialDAOImpl.insertar with the given id and the persona's control number.
 * After a successful insert it tells the owning HistorialDialog to reload its table and then
 * closes. If any step throws, an error message is shown and the dialog stays open. Each date part
 * is a combo box filled with boxed integers by crearItemsCombo, and obtenerFecha turns the three
 * selections into the stored date text.
 */
package gui.dashboard;

import dao.HistorialDAOImpl;

import gui.CustomComponents.ComboUIPanel;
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
import java.time.LocalDate;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import model.Persona;

public class NuevaVisitaDialog extends JDialog{
    private JLabel lblTitulo;
    private TextUIPanel txtAccion;
    private PanelConMarco pnlMarco;
    private JPanel pnlDatos, pnlTitulo, pnlBotones, pnlGeneral, pnlFecha, pnlDiaMesAnio;
    private ComboUIPanel cmbDia, cmbMes, cmbAnio;
    
    private Persona persona;

    /**
     * Application-modal, so while it is open it blocks the HistorialDialog that opened it. dlg
     * must be non-null because Guardar calls back into it.
     */
    public NuevaVisitaDialog(JFrame parent, Persona persona, Integer id, HistorialDialog dlg) {
        super(parent, Dialog.ModalityType.APPLICATION_MODAL);
        super.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        super.setTitle("Nueva visita");
        super.setResizable(false);
        super.setSize(550,350);
        super.setLocationRelativeTo(null);
        super.setLayout(new BorderLayout());
        this.persona = persona;
        
        pnlGeneral = new JPanel();
        pnlGeneral.setLayout(new BoxLayout(pnlGeneral, BoxLayout.Y_AXIS));
        
        pnlMarco = new PanelConMarco(Color.WHITE);
        // Must run before pnlFecha is added to pnlDatos below, since that panel is created here.
        crearFechaPanel();
        
        txtAccion = new TextUIPanel("Accion  ");
        txtAccion.cambiarPosiciones();
        
        pnlDatos = new JPanel();
        pnlDatos.setLayout(new GridLayout(2,1));
        pnlDatos.add(txtAccion);
        pnlDatos.add(pnlFecha);
        
        crearTituloPanel();
        crearBotonesPanel(id, dlg);

        pnlGeneral.add(pnlTitulo, BorderLayout.NORTH);
        pnlGeneral.add(pnlDatos);
        pnlGeneral.add(pnlBotones, BorderLayout.SOUTH);
        
        pnlMarco.add(pnlGeneral);
        
        super.add(pnlMarco);
    }

    private void crearTituloPanel(){
        lblTitulo = new JLabel("NUEVA VISITA");
        lblTitulo.setFont(new Font("HelveticaNeue", Font.BOLD, 16));
        
        pnlTitulo = new JPanel();
        pnlTitulo.setBackground(Color.WHITE);
        pnlTitulo.add(lblTitulo);
    }
    
    private void crearFechaPanel(){
        pnlFecha = new JPanel(new BorderLayout());
        pnlFecha.setBackground(Color.WHITE);
        
        JLabel titulo = new JLabel("Fecha (DD-MM-AAAA)  ");
        titulo.setFont(new Font(Font.DIALOG, Font.BOLD, 15));
        
        // Day choices go up to 31 for every month; obtenerFecha rejects impossible dates such as
        // 31-02.
        cmbDia = new ComboUIPanel("", crearItemsCombo(1, 31));
        cmbMes = new ComboUIPanel("", crearItemsCombo(1, 12));
        // Years run from 1950 to the current year inclusive.
        cmbAnio = new ComboUIPanel("", crearItemsCombo(1950, LocalDate.now().getYear()));
        // Day, month and year sit side by side in that order, matching the DD-MM-AAAA label.
        pnlDiaMesAnio = new JPanel(new GridLayout(1,3));
        pnlDiaMesAnio.add(cmbDia);
        pnlDiaMesAnio.add(cmbMes);
        pnlDiaMesAnio.add(cmbAnio);
        
        pnlFecha.add(titulo, BorderLayout.WEST);
        pnlFecha.add(pnlDiaMesAnio);
    }
    
    private void crearBotonesPanel(Integer id, HistorialDialog dlg){
        IconoTextBoton btnCancelar = new IconoTextBoton("Cancelar", "resources/iconos_crear/no.png", 15);
        btnCancelar.cambiarPosicionTexto(SwingConstants.CENTER, SwingConstants.LEFT);
        btnCancelar.setBackground(Color.WHITE);
        
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                NuevaVisitaDialog.this.dispose();
            }
        });
        
        IconoTextBoton btnNuevo = new IconoTextBoton("Guardar", "resources/iconos_crear/save.png", 15);
        btnNuevo.cambiarPosicionTexto(SwingConstants.CENTER, SwingConstants.LEFT);
        btnNuevo.setBackground(Color.WHITE);
        
        btnNuevo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // The history table is refreshed only after the insert returns, and the dialog
                // closes only if both steps succeed. Any exception from these three steps or from
                // obtenerFecha lands in the catch below.
                try {
                    HistorialDAOImpl.insertar(txtAccion.obtenerTexto(), obtenerFecha(), id, persona.getNoControl());
                    dlg.fireDataChange();
                    NuevaVisitaDialog.this.dispose();
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(null, "Error al agregar la visita", "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        
        this.pnlBotones = new JPanel(new GridLayout(2, 1, 10, 10));
        this.pnlBotones.setBackground(Color.WHITE);
        this.pnlBotones.add(btnNuevo);
        this.pnlBotones.add(btnCancelar);
    }
    
    /**
     * If any of the three combos has no selection, it returns "-" instead of a date. The Integer
     * casts hold because crearItemsCombo fills the combos with Integer values. For day 5, month 3
     * and year 2001, the result is "2001-03-05".
     */
    public String obtenerFecha() throws Exception{
        if(cmbAnio.obtenerItem() == null || cmbDia.obtenerItem() == null || cmbMes.obtenerItem() == null)
            return "-";
        Integer anio = (Integer) cmbAnio.obtenerItem();
        Integer dia = (Integer) cmbDia.obtenerItem();
        Integer mes = (Integer) cmbMes.obtenerItem();
        // Throws for a day the month doesn't have, which Guardar reports; otherwise gives the
        // zero-padded yyyy-MM-dd text.
        return LocalDate.of(anio, mes, dia).toString();
    }
    
    /**
     * Builds the inclusive range inf to sup as boxed Integers; for example, (1, 12) gives twelve
     * items, 1 through 12. If inf is greater than sup, the array is empty.
     */
    private Object[] crearItemsCombo(Integer inf, Integer sup){
        ArrayList<Integer> items = new ArrayList<>();
        
        for (int i = inf; i <= sup; i++) 
            items.add(i);
        
        return items.toArray();
    }

}
