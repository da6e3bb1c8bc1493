package gui.perfil_creacion;

import gui.CustomComponents.TextUIPanel;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JPanel;

import org.apache.commons.validator.routines.IntegerValidator;

/**
* ColoniaCPanel.java
*
* Clase que contiene los componentes para colonia, cp, organizacion.
*/
public class ColoniaCPanel extends JPanel{
	
	/**Textfield para colonia.*/
	private TextUIPanel txtColonia;
	/**Textfield para organizacion.*/
	private TextUIPanel txtOrganizacion;
	/**Textfield para codigo postal.*/
	private TextUIPanel txtCP;
	/**Panel para agrupar segunda parte del panel.*/
	private JPanel pnlDisSec;
	
	/**Inicializa los componentes y los define en un GridLayout.*/
	public ColoniaCPanel(){
		// Three grid cells but only two children are added, so the last cell stays empty.
		super.setLayout(new GridLayout(1, 3, 15, 0));
		super.setBackground(Color.WHITE);
		
		//Subpanel con cp y organizacion.
		this.pnlDisSec = new JPanel();
		this.pnlDisSec.setLayout(new GridLayout(1, 2, 15, 0));
		this.pnlDisSec.setBackground(Color.WHITE);
		
		this.txtColonia = new TextUIPanel("Colonia");
		this.txtOrganizacion = new TextUIPanel("Organizacion");
		this.txtCP = new TextUIPanel("Codigo Postal");
		// Organization comes before postal code inside the second cell.
		this.pnlDisSec.add(this.txtOrganizacion);
		this.pnlDisSec.add(this.txtCP);
		
		super.add(this.txtColonia);
		super.add(this.pnlDisSec);
	}
	
	/**Obtiene el valor de colonia.
	 * @return Nombre de la colonia.
	 * @throws Exception Cuando no se puede obtener el nombre de la colonia.
	 */
	public String obtenerColonia() throws Exception {
		return this.txtColonia.obtenerTexto();
	}
	
	/**Obtiene el valor del codigo postal.
	 * @return Numero CP, o -1 si el campo tiene "-".
	 * @throws Exception Cuando/Si el CP no es "-" y no se pudo validar correctamente.
	 */
	public Integer obtenerCP() throws Exception {
		IntegerValidator validator = IntegerValidator.getInstance();
		// "-" means no postal code and maps to -1 before any validation runs.
		if(this.txtCP.obtenerTexto().equals("-")){
			return -1;
		}
		else if(validator.isValid(this.txtCP.obtenerTexto())){
			return Integer.parseInt(this.txtCP.obtenerTexto());
		}
		// Any other text, including an empty field, ends here and the caller shows this message.
		throw new Exception("El codigo postal no es valido.");
	}
	
	/**Obtiene el valor organizacion.
	 * @return Nombre de organizacion.
	 * @throws Exception Cuando no se puede obtener el nombre de la organizacion
	 */
	public String obtenerOrganizacion() throws Exception {
		return this.txtOrganizacion.obtenerTexto();
	}
	
	/**Limpia todos los componentes del panel.*/
	public void clear(){
		this.txtColonia.clear();
		this.txtOrganizacion.clear();
		this.txtCP.clear();
	}
}
