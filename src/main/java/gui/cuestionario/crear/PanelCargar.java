/*
 * Builds a bordered white panel for picking a questionnaire: a heading, a combo box of entries and
 * a row of Cancelar, Cargar and Eliminar buttons. It attaches no listeners itself. Callers fill
 * the combo through addElementCmb and attach behaviour to the components returned by the getters.
 */
package gui.cuestionario.crear;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PanelCargar extends JPanel{
    private JLabel lbl;
    private JComboBox cmbBx;
    private JButton btnCargar, btnCancelar, btnEliminar;
    private JPanel pnl;
    public PanelCargar() {
        super.setBackground(Color.WHITE);
        Color color = new Color(154, 52, 38);
        // Stacks the children top to bottom, and the rigid areas added below leave 20 pixels
        // between the heading, the combo box and the button row.
        super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        super.setBorder(BorderFactory.createMatteBorder(1,1,1,1, color));
        btnCargar = new JButton("Cargar");
        btnEliminar = new JButton("Eliminar");
        btnCancelar = new JButton("Cancelar");
        lbl = new JLabel("Ingrese el cuestionario a cargar");
        cmbBx = new JComboBox();
        pnl = new JPanel();
        lbl.setFont(new Font("Arial",Font.PLAIN,20));
        btnCargar.setFont(new Font("Arial",Font.PLAIN,20));
        btnEliminar.setFont(new Font("Arial",Font.PLAIN,20));
        btnCancelar.setFont(new Font("Arial",Font.PLAIN,20));
        cmbBx.setFont(new Font("Arial",Font.PLAIN,15));
        cmbBx.setBorder(BorderFactory.createMatteBorder(1,1,1,1, color));
        btnCargar.setFocusPainted(false);
        // Cargar and Cancelar paint no fill, so they show the white background, while Eliminar
        // keeps its fill with the red set just below.
        btnCargar.setContentAreaFilled(false);
        btnEliminar.setBackground(new Color(232, 74, 88));
        btnCancelar.setFocusPainted(false);
        btnCancelar.setContentAreaFilled(false);
        pnl.setBackground(Color.white);
        lbl.setAlignmentX(Component.CENTER_ALIGNMENT);
        // The button row uses the panel's default flow layout, with 10-pixel horizontal gaps
        // between the three buttons.
        pnl.add(btnCancelar);
        pnl.add(Box.createRigidArea(new Dimension(10,0)));
        pnl.add(btnCargar);
        pnl.add(Box.createRigidArea(new Dimension(10,0)));
        pnl.add(btnEliminar);
        this.add(Box.createRigidArea(new Dimension(0,20)));
        this.add(lbl);
        this.add(Box.createRigidArea(new Dimension(0,20)));
        this.add(cmbBx);
        this.add(Box.createRigidArea(new Dimension(0,20)));
        this.add(pnl);
    }
    
    /**
     * Appends one entry after the existing ones, so entries appear in the order they were added.
     */
    public void addElementCmb(String preg){
        this.cmbBx.addItem(preg);
    }
 
    public JButton getBtnCargar() {
        return btnCargar;
    }

    public JButton getBtnCancelar() {
        return btnCancelar;
    }

    public JComboBox getCmbBx() {
        return cmbBx;
    }

    public JButton getBtnEliminar() {
        return btnEliminar;
    }

    
}
