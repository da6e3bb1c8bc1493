/*
 * Shows a fixed-size dialog asking whether the person agreed to affiliate, with Sí, No and
 * Pendiente buttons placed by absolute coordinates on a white panel. The constructor builds and
 * displays it, so creating the object is enough to show it. Each button shows an information
 * message, stores its answer in estadoAfiliacion and disposes the dialog. The dialog is not made
 * modal here, so setVisible returns at once and getEstadoAfiliacion should be read after the
 * dialog has closed; before any button is pressed it returns null.
 */
package gui.cuestionario.aplicar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Final-state dialog whose three buttons each show a message, record the choice and then close the
 * dialog.
 */
public class JDialogFinal extends JDialog {
    private JLabel lbl;
    private JButton btnSi;
    private JButton btnNo;
    private JButton btnPendiente;
    private JPanel panelContenedor;
    /**
     * Null until a button is pressed, then "Si", "No" or "Pendiente"; the stored "Si" has no
     * accent, unlike the button label.
     */
    private String estadoAfiliacion;

    public JDialogFinal(){
        super.setResizable(false);
        super.setSize(new Dimension(458,280));
        // Centring uses the current size, so this has to follow setSize.
        super.setLocationRelativeTo(null);

        panelContenedor = new JPanel();
        panelContenedor.setBackground(Color.WHITE);
        // With no layout manager each child is drawn only at the size and location set on it.
        panelContenedor.setLayout(null);
        panelContenedor.setSize(458,280);
        setTitle("Estado final");

        lbl = new JLabel("¿Aceptó afiliarse?");
        lbl.setSize(146,30);
        lbl.setLocation(156,40);

        btnSi = new JButton("Sí");
        btnSi.setSize(100,20);
        btnSi.setLocation(60,100);
        btnSi.setFocusPainted(false);
        btnSi.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JOptionPane.showMessageDialog(JDialogFinal.this,"Estado: Sí, ","Completado",JOptionPane.INFORMATION_MESSAGE);
                // Set after the modal message closes, before the dialog closes.
                estadoAfiliacion = "Si";
                dispose();
            }
        });

        btnNo = new JButton("No");
        btnNo.setSize(100,20);
        btnNo.setLocation(290,100);
        btnNo.setFocusPainted(false);
        btnNo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JOptionPane.showMessageDialog(JDialogFinal.this,"Estado: No, ","Completado",JOptionPane.INFORMATION_MESSAGE);
                estadoAfiliacion ="No";
                dispose();
            }
        });

        btnPendiente = new JButton("Pendiente");
        btnPendiente.setSize(180,20);
        btnPendiente.setLocation(139,150);
        btnPendiente.setFocusPainted(false);
        btnPendiente.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JOptionPane.showMessageDialog(JDialogFinal.this,"Estado: pendiente, ","Completado",JOptionPane.INFORMATION_MESSAGE);
                estadoAfiliacion ="Pendiente";
                dispose();
            }
        });

        panelContenedor.add(lbl);
        panelContenedor.add(btnSi);
        panelContenedor.add(btnNo);
        panelContenedor.add(btnPendiente);
        this.add(panelContenedor);
        // Shown once the panel and its buttons are in place.
        super.setVisible(true);
    }

    public String getEstadoAfiliacion() {
        return estadoAfiliacion;
    }
}
