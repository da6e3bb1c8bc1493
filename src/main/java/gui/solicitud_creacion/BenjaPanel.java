/*
 * Two-column form with a single-line Programa field and an Observaciones text area; the getters
 * return the current text of each, and clear empties both.
 */
package gui.solicitud_creacion;

import gui.CustomComponents.TextAreaPanel;
import gui.CustomComponents.TextUIPanel;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JPanel;

public class BenjaPanel extends JPanel{
    public TextUIPanel txtPrograma;
    private TextAreaPanel txtObservaciones;

    public BenjaPanel(){
        super.setLayout(new GridLayout(1,2,15,0));
        super.setBackground(Color.WHITE);

        txtPrograma = new TextUIPanel("Programa");
        txtObservaciones = new TextAreaPanel("Observaciones");

        super.add(txtPrograma);
        super.add(txtObservaciones);
    }
    
    public String obtenerPrograma() throws Exception{
        return txtPrograma.obtenerTexto();
    }
    
    /**
     * Returns the text of the Observaciones area.
     */
    public String obtenerAsunto() throws Exception{
        return txtObservaciones.obtenerTexto();
    }
    
    public void clear(){
        txtPrograma.clear();
        txtObservaciones.clear();
    }
}
