package gui.perfil_creacion;

import gui.CustomComponents.TextUIPanel;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JPanel;

/**
* NombresPanel.java
*
* Clase que contiene los componentes para el nombre
* y los apellidos de la persona.
*/
public class NombresPanel extends JPanel{
	
	/**Textfield que contiene el nombre.*/
	private TextUIPanel txtNombre;
	/**Textfield que contiene el apellido paterno.*/
	private TextUIPanel txtApePat;
	/**Textfield que contiene el apellido materno.*/
	private TextUIPanel txtApeMat;
	
	/**Inicializa los componentes y los define en un GridLayout.*/
	public NombresPanel(){
		// One row with three cells and 20 px between them.
		super.setLayout(new GridLayout(1, 3, 20, 0));
		super.setBackground(Color.WHITE);
		
		//Crear paneles con texto y text fields.
		this.txtNombre = new TextUIPanel("Nombre(s)");
		this.txtApePat = new TextUIPanel("Apellido paterno");
		this.txtApeMat = new TextUIPanel("Apellido materno");
		
		//Agregar componentes a nuestros paneles.
		super.add(this.txtNombre);
		super.add(this.txtApePat);
		super.add(this.txtApeMat);
	}
	
	/**Obtiene el texto de todos los componentes.
	 * @return String[3] con nombre, apellido paterno
	 * y apellido materno.
	 * @throws Exception Cuando algun nombre no pudo
	 * ser validado correctamente.
	 */
	public String[] obtenerDatos() throws Exception{
		// Order is fixed: [0] first name, [1] paternal surname, [2] maternal surname.
		String[] datos = new String[3];
		// Whatever obtenerTexto throws is passed to the caller and no partial array is returned.
		datos[0] = this.txtNombre.obtenerTexto();
		datos[1] = this.txtApePat.obtenerTexto();
		datos[2] = this.txtApeMat.obtenerTexto();
		return datos;
	}
	
	/**Limpia todos los componentes del panel.*/
	public void clear(){
		this.txtNombre.clear();
		this.txtApePat.clear();
		this.txtApeMat.clear();
	}
}
