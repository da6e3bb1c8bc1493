/*
 * Single-row panel holding an Estado text field; obtenerStatus returns its text and clear empties
 * it.
 */
package gui.solicitud_creacion;

import gui.CustomComponents.TextUIPanel;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

public class SeguimientoPanel extends JPanel{
    private TextUIPanel txtEstado;

    public SeguimientoPanel(){
        super.setLayout(new BorderLayout());
        super.setBackground(Color.WHITE);
        
        txtEstado = new TextUIPanel("Estado: ");
        
        super.add(txtEstado);
    }
    
    /**
     * Any exception comes from TextUIPanel.obtenerTexto and passes through to the caller.
     */
    public String obtenerStatus() throws Exception{
        return txtEstado.obtenerTexto();
    }

    public void clear(){
        txtEstado.clear();
    }
}
