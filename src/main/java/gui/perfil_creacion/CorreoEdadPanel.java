package gui.perfil_creacion;

import gui.CustomComponents.ComboUIPanel;
import gui.CustomComponents.IconoToggleBoton;
import gui.CustomComponents.TextUIPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Image;
import java.time.LocalDate;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.apache.commons.lang3.math.NumberUtils;

/**
* CorreoEdadPanel.java
*
* Clase que contiene contiene componentes de correo, telefono, sexo y edad
*/
public class CorreoEdadPanel extends JPanel {
	
	/**Panel para sexo y edad.*/
	private JPanel pnlEdadSexo;
	/**Panel para correo.*/
	private JPanel pnlCorreo;
	/**Panel para telefono.*/
	private JPanel pnlTelefono;
	/**Textfield para edad.*/
	private TextUIPanel txtEdad;
	/**Combobox para sexo.*/
	private ComboUIPanel cmbSexo;
	/**Textfield para correo.*/
	private TextUIPanel txtCorreo;
	/**Textfield para telefono.*/
	private TextUIPanel txtTelefono;
	
	/**Inicializa los componentes y los define en un GridLayout.*/
	public CorreoEdadPanel(){
		super.setLayout(new GridLayout(1, 3, 15, 0));
		super.setBackground(Color.WHITE);
		
		this.pnlEdadSexo = new JPanel(new GridLayout(1, 2, 10, 0));
		this.pnlEdadSexo.setBackground(Color.WHITE);
		this.pnlCorreo = new JPanel();
		this.pnlCorreo.setLayout(new BoxLayout(this.pnlCorreo, BoxLayout.X_AXIS));
		this.pnlCorreo.setBackground(Color.WHITE);
		this.pnlTelefono = new JPanel();
		this.pnlTelefono.setLayout(new BoxLayout(this.pnlTelefono, BoxLayout.X_AXIS));
		this.pnlTelefono.setBackground(Color.WHITE);
		
		String[] sexo = new String[] {"Masculino", "Femenino"};
		this.cmbSexo = new ComboUIPanel("Sexo", sexo);
		
		this.txtEdad = new TextUIPanel("Edad");
		// Age is never typed by the user, only filled by setEdad.
		this.txtEdad.editableTextField("", false);
		this.pnlEdadSexo.add(this.txtEdad);
		// pnlEdadSexo uses GridLayout, so the BorderLayout.EAST constraint has no effect; order of
		// adding sets position.
		this.pnlEdadSexo.add(this.cmbSexo, BorderLayout.EAST);
		
		this.txtCorreo = new TextUIPanel("Correo electronico");
		this.pnlCorreo.add(this.txtCorreo);
		this.txtTelefono = new TextUIPanel("Telefono");
		this.pnlTelefono.add(this.txtTelefono);
		
		this.pnlCorreo.add(btnSiNo(this.pnlCorreo));
		this.pnlTelefono.add(btnSiNo(this.pnlTelefono));
		
		// Order in the row: email, phone, then age and sex.
		super.add(this.pnlCorreo);
		super.add(this.pnlTelefono);
		super.add(this.pnlEdadSexo);
	}
	
	/**
	 * Establece la edad a partir de fecha de nacimiento.
	 * @param fecha Fecha de nacimiento con formato aaaa-mm-dd, o "-" si no se conoce.
	 */
	public void setEdad(String fecha) {
		Integer edad = -1;
		LocalDate date = LocalDate.now();
		if(!fecha.equals("-")) {
			// Assumes "aaaa-mm-dd": day from index 8, month from 5-7, year from 0-4.
			// NumberUtils.toInt gives 0 for non-numeric parts instead of throwing.
			Integer dia = NumberUtils.toInt(fecha.substring(8));
			Integer mes = NumberUtils.toInt(fecha.substring(5, 7));
			Integer anio = NumberUtils.toInt(fecha.substring(0, 4));
			// Age is whole years; subtract one if the birthday has not come yet this year.
			// Example: born 2000-09-15, today 2024-09-10 gives 24, then 23 because day 15 > 10.
			int age = date.getYear() - anio;
			if(mes > date.getMonthValue()) {
				age--;
			} else if(mes == date.getMonthValue()) {
				if(dia > date.getDayOfMonth()) {
					age--;
				}
			}
			edad = age;
		}
		// The field stays read-only; age is only set here, as a number or -1 when the date is "-".
		txtEdad.editableTextField(edad.toString(), false);
	}
	
	/**Obtiene la edad.
	 * @return Numero de la edad, o -1 si el campo tiene "-".
	 * @throws Exception Cuando/Si la edad no es "-" y no se pudo convertir a numero.
	 */
	public Integer obtenerEdad() throws Exception {
		// "-" maps to -1; any other non-numeric text makes parseInt throw NumberFormatException.
		if(this.txtEdad.obtenerTexto().equals("-")){
			return -1;
		}
		return Integer.parseInt(this.txtEdad.obtenerTexto());
	}
	
	/**Obtiene el valor de correo electronico.
	 * @return Correo electronico.
	 * @throws Exception Cuando no se pudo obtener el email correctamente.
	 */
	public String obtenerCorreo() throws Exception {
		return this.txtCorreo.obtenerTexto();
	}
	
	/**Obtiene el numero telefonico.
	 * @return Telefono.
	 * @throws Exception Cuando/Si el telefono no tiene una representacion de N/A, y no se pudo validar correctamente.
	 */
	public String obtenerTelefono() throws Exception {
		// Only plain digits or the "N/A" written by the toggle are accepted; spaces, dashes or "+"
		// are rejected.
		if(NumberUtils.isDigits(this.txtTelefono.obtenerTexto()) || this.txtTelefono.obtenerTexto().equals("N/A"))
			return this.txtTelefono.obtenerTexto();
		throw new Exception("Telefono no valido.");
	}
	
	/**Obtiene el sexo.
	 * @return Item seleccionado de sexo.
	 * @throws Exception Cuando no se puede obtener el item correcto. 
	 */
	public String obtenerSexo() throws Exception {
		// No selection is reported as "-", matching the other getters' "unknown" marker.
		if(this.cmbSexo.obtenerItem() == null) {
			return "-";
		}
		return (String) this.cmbSexo.obtenerItem();
	}
	
	/**Limpia todos los componentes del panel.*/
	public void clear(){
		this.txtCorreo.clear();
		this.txtTelefono.clear();
		this.txtEdad.clear();
		this.cmbSexo.clear();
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
					
					// Relies on the text panel being the first child of pnl, added before the
					// button.
					TextUIPanel txt = (TextUIPanel) pnl.getComponent(0);
					txt.editableTextField("", true);
		        } else {
		        	//Establezco imagen no
		        	Image icono = new ImageIcon("resources/iconos_crear/no.png").getImage().getScaledInstance(15, 15, Image.SCALE_SMOOTH);
					btnSiNo.setIcon(new ImageIcon(icono));
					
					TextUIPanel txt = (TextUIPanel) pnl.getComponent(0);
					// Unlike CalleNumPanel, a disabled contact field holds "N/A", which
					// obtenerTelefono accepts.
					txt.editableTextField("N/A", false);
		        }
		        repaint();
		    }
		});
		btnSiNo.setSelected(false);
		return btnSiNo;
	}
}
