package gui.perfil_creacion;

import gui.CustomComponents.ComboUIPanel;
import gui.CustomComponents.TextUIPanel;

import java.awt.Color;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.commons.validator.routines.IntegerValidator;

/**
* MunicipioSeccionPanel.java
*
* Clase que contiene componentes para escoger municipio
* y escoger seccion electoral.
*/
public class MunicipioSeccionPanel extends JPanel{
	
	/**Combobox con municipios.*/
	private ComboUIPanel cmbMunicipios;
	/**Seccion electoral.*/
	private TextUIPanel txtSeccion;
	/**Panel para seccion.*/
	private JPanel pnlDisSec;
	
	/**Inicializa los componentes y los define en un GridLayout.*/
	public MunicipioSeccionPanel(){
		super.setLayout(new GridLayout(1, 2, 15, 0));
		super.setBackground(Color.WHITE);
		
		this.pnlDisSec = new JPanel();
		this.pnlDisSec.setLayout(new GridLayout(1, 2, 15, 0));
		this.pnlDisSec.setBackground(Color.WHITE);
		
		// The combo list is read from the file once, when the panel is built.
		this.cmbMunicipios = new ComboUIPanel("Municipio", crearMunicipios());
		this.txtSeccion = new TextUIPanel("Seccion #");
		this.pnlDisSec.add(this.txtSeccion);
		super.add(this.cmbMunicipios);
		super.add(this.pnlDisSec);
	}
	
	/**Obtiene el item seleccionado de municipios.
	 * @return Municipio seleccionado.
	 * @throws Exception Cuando no se puede obtener el item correcto.
	 */
	public String obtenerMunicipio() throws Exception{
		if(this.cmbMunicipios.obtenerItem() == null) {
			return "-";
		}
		return (String)this.cmbMunicipios.obtenerItem();
	}
	
	/**
	 * Obtiene la seccion electoral.
	 * @return Numero de la seccion electoral.
	 * @throws Exception cuando la seccion no es valida.
	 */
	public Integer obtenerSeccion() throws Exception{
		// "-" maps to -1 before any parsing.
		if(this.txtSeccion.obtenerTexto().equals("-")){
			return -1;
		}
		else if(IntegerValidator.getInstance().isValid(this.txtSeccion.obtenerTexto())){
			return IntegerValidator.getInstance().validate(this.txtSeccion.obtenerTexto());
		}
		throw new Exception("Seccion no valida.");
	}
	
	/**Limpia todos los componentes del panel.*/
	public void clear(){
		this.cmbMunicipios.clear();
		this.txtSeccion.clear();
	}
	
	/**Crea los municipios.
	 * @return Lista de municipios.
	 */
	private Object[] crearMunicipios(){
		ArrayList<String> lines = new ArrayList<>();
		// The path is relative to the working directory; each line is one municipality.
		try(BufferedReader br = new BufferedReader(new FileReader("resources/municipios.txt"))){
			// ready() can be false before end of file for some streams, which would stop the list
			// early.
			while (br.ready())
				lines.add(br.readLine());
		} catch(Exception e){
			// On a read error the lines read so far are kept and the combo may end up empty.
			JOptionPane.showMessageDialog(null, "Error", "Error", JOptionPane.ERROR_MESSAGE);
		} 
		return lines.toArray();
	}
}
