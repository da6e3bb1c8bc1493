package gui.perfil_creacion;

import gui.CustomComponents.IconoToggleBoton;
import gui.CustomComponents.TextUIPanel;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Image;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
* CalleNumPanel.java
*
* Clase que contiene los paneles calle, No. Ext. y No. Int.
* Cada numero puede tener una opcion de tener valor S/N.
*/
public class CalleNumPanel extends JPanel{
	
	/**Paneles con botones.*/
	private JPanel pnlNumExt, pnlNumInt;
	/**Paneles con informacion del domicilio.*/
	private TextUIPanel txtCalle, txtNumExt, txtNumInt;
		
	/**Inicializa los componentes y los define  en un GridLayout.*/
	public CalleNumPanel(){
		// One row with three cells: street, exterior number, interior number, 15 px apart.
		super.setLayout(new GridLayout(1, 3, 15, 0));
		super.setBackground(Color.WHITE);
		
		/*Creo los paneles p/cada mini-panel*/
		this.pnlNumExt = new JPanel();
		this.pnlNumExt.setLayout(new BoxLayout(this.pnlNumExt, BoxLayout.X_AXIS));
		this.pnlNumExt.setBackground(Color.WHITE);
		this.pnlNumInt = new JPanel();
		this.pnlNumInt.setLayout(new BoxLayout(this.pnlNumInt, BoxLayout.X_AXIS));
		this.pnlNumInt.setBackground(Color.WHITE);
		
		this.txtCalle = new TextUIPanel("Calle");
		this.txtNumExt = new TextUIPanel("Numero Exterior");
		this.pnlNumExt.add(this.txtNumExt);
		this.txtNumInt = new TextUIPanel("Numero Interior");
		this.pnlNumInt.add(this.txtNumInt);
		
		// Each button gets its own panel, so toggling one number never touches the other.
		this.pnlNumExt.add(btnSiNo(this.pnlNumExt));
		this.pnlNumInt.add(btnSiNo(this.pnlNumInt));
		
		super.add(this.txtCalle);
		super.add(this.pnlNumExt);
		super.add(this.pnlNumInt);
	}
		
	/**Obtiene el valor de calle.
	 * @return Nombre calle.
	 * @throws Exception Cuando no se puede obtener el nombre de la calle.
	 */
	public String obtenerCalle() throws Exception {
		return this.txtCalle.obtenerTexto();
	}
	
	/**Obtiene el numero exterior.
	 * @return Exterior numero.
	 * @throws Exception Cuando no se puede obtener el numero exterior.
	 */
	public String obtenerNumExt() throws Exception {
		return this.txtNumExt.obtenerTexto();
	}
	
	/**Obtiene el valor de numero interior.
	 * @return Interior numero.
	 * @throws Exception Cuando no se puede obtener el numero interior.
	 */
	public String obtenerNumInt() throws Exception {
		return this.txtNumInt.obtenerTexto();
	}
	
	/**Limpia todos los componentes del panel.*/
	public void clear(){
		// Clearing does not reset the toggle buttons, so a field locked as "S/N" keeps its button
		// state.
		this.txtCalle.clear();
		this.txtNumExt.clear();
		this.txtNumInt.clear();
	}
	
	/**Crea el boton de si/no.
	 * @return Boton que habilita o deshabilita el campo del panel.
	 */
	private IconoToggleBoton btnSiNo(JPanel pnl) {
		IconoToggleBoton btnSiNo = new IconoToggleBoton("resources/iconos_crear/si.png", 15);
		btnSiNo.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent evt) {
		    	//No esta seleccionado
		        if(!btnSiNo.isSelected()) { 	
		        	//Establezco imagen si
		        	Image icono = new ImageIcon("resources/iconos_crear/si.png").getImage().getScaledInstance(15, 15, Image.SCALE_SMOOTH);
					btnSiNo.setIcon(new ImageIcon(icono));
					
					// The text panel must stay the first child of pnl; this cast depends on the
					// constructor adding it before the toggle button.
					TextUIPanel txt = (TextUIPanel) pnl.getComponent(0);
					// Turning the number back on clears the field and makes it editable again.
					txt.editableTextField("", true);
		        } else {
		        	//Establezco imagen no
		        	Image icono = new ImageIcon("resources/iconos_crear/no.png").getImage().getScaledInstance(15, 15, Image.SCALE_SMOOTH);
					btnSiNo.setIcon(new ImageIcon(icono));
					
					TextUIPanel txt = (TextUIPanel) pnl.getComponent(0);
					// Turning the number off writes "S/N" into the field and locks it, so the
					// getter returns "S/N" instead of a number.
					txt.editableTextField("S/N", false);
		        }
		        // Repaints the whole CalleNumPanel, not only pnl, so the new icon and field state
		        // show at once.
		        repaint();
		    }
		});
		// Starts unselected with the "si" icon, so both numbers begin editable.
		btnSiNo.setSelected(false);
		return btnSiNo;
	}
}
