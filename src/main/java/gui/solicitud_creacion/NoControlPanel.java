/*
 * Lays out one row of three columns for a request: a control number field, a folio field with a
 * toggle button, and a Simpatia combo. The toggle switches the folio between free entry and a
 * locked "-", and changes its icon to match. obtenerNoControl accepts only plain digit strings.
 * obtenerSimpatia falls back to BLANCO when nothing is chosen.
 */
package gui.solicitud_creacion;

import gui.CustomComponents.ComboUIPanel;
import gui.CustomComponents.IconoToggleBoton;
import gui.CustomComponents.TextUIPanel;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import model.Simpatia;

import org.apache.commons.lang3.math.NumberUtils;

public class NoControlPanel extends JPanel{
    private TextUIPanel txtFolio;
    private TextUIPanel txtNoControl;
    private ComboUIPanel cmbSimpatia;
    private JPanel pnlFolio;

    public NoControlPanel(){
        super.setLayout(new GridLayout(1,3,15,0));        
        super.setBackground(Color.WHITE);
        
        txtFolio = new TextUIPanel("Folio de la solicitud:");
        txtNoControl = new TextUIPanel("No. de control: ");
        
        pnlFolio = new JPanel();
        pnlFolio.setLayout(new BoxLayout(pnlFolio,BoxLayout.X_AXIS));
        pnlFolio.setBackground(Color.WHITE);
        pnlFolio.add(txtFolio);
        // txtFolio must be added before the button, because the toggle handler finds it as
        // component 0 of pnlFolio and casts it to TextUIPanel.
        pnlFolio.add(btnSiNo(pnlFolio));
        
        cmbSimpatia = new ComboUIPanel("Simpatia",Simpatia.values());
        
        super.add(txtNoControl);
        super.add(pnlFolio);
        super.add(cmbSimpatia);
    }
    
    public Simpatia obtenerSimpatia() throws Exception{
        if(cmbSimpatia.obtenerItem() == null) return Simpatia.BLANCO;
        return (Simpatia)cmbSimpatia.obtenerItem();
    }
    
    public String obtenerFolio() throws Exception{
        return txtFolio.obtenerTexto();
    }
    
    /**
     * NumberUtils.isDigits rejects empty text, signs and decimals; a digit string past the int
     * range, such as "99999999999", passes that check and then makes Integer.parseInt throw
     * NumberFormatException.
     */
    public Integer obtenerNoControl() throws Exception{
        if(NumberUtils.isDigits(txtNoControl.obtenerTexto())) return Integer.parseInt(txtNoControl.obtenerTexto());
        throw new Exception("No. de control no valido.");
    }
    
    /**
     * The Simpatia combo keeps its selection.
     */
    public void clear(){
        txtFolio.clear();
        txtNoControl.clear();
    }
    
    private IconoToggleBoton btnSiNo(JPanel pnl){
        final IconoToggleBoton btnSiNo = new IconoToggleBoton("resources/iconos_crear/si.png",15);
        btnSiNo.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent ae){
                // Deselected restores the si icon and an empty editable folio; selected shows the
                // no icon and fixes the folio at "-" with editing turned off.
                if(!btnSiNo.isSelected()){
                    Image icono = new ImageIcon("resources/iconos_crear/si.png").getImage().getScaledInstance(15,15,Image.SCALE_SMOOTH);
                    btnSiNo.setIcon(new ImageIcon(icono));
                    TextUIPanel txt = (TextUIPanel)pnl.getComponent(0);
                    txt.editableTextField("",true);
                }                
                else{
                    Image icono = new ImageIcon("resources/iconos_crear/no.png").getImage().getScaledInstance(15,15,Image.SCALE_SMOOTH);
                    btnSiNo.setIcon(new ImageIcon(icono));
                    TextUIPanel txt = (TextUIPanel)pnl.getComponent(0);
                    txt.editableTextField("-", false);
                }
                repaint();
            }
        });
        // Starts deselected, matching the si icon given to the constructor.
        btnSiNo.setSelected(false);
        return btnSiNo;
    }
}
