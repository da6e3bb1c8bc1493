package gui.perfil_creacion;

import gui.CustomComponents.IconoTextBoton;
import gui.CustomComponents.PanelConMarco;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;

import model.Direccion;

/**
* DireccionPanel.java
*
* Clase que contiene los componentes para capturar
* la direccion del contacto.
*/
public class DireccionPanel extends JSplitPane{
	
	/**Panel para titulo.*/
	private JPanel pnlTitulo;
	/**Panel para los botones en la parte inferior.*/
	private JPanel pnlBoton;
	/**Panel que contiene los datos principales del contato.*/
	private JPanel pnlDatos;
	/**Panel de color del lado derecho.*/
	private JPanel pnlDerecho;
	/**Panel que contiene al contenido del lado izquierdo.*/
	private PanelConMarco pnlIzquierdo;
	/**Componentes con los datos de la calle y sus numeros.*/
	private CalleNumPanel pnlCalleNumero;
	/**Componentes con los datos del municipio y su seccion.*/
	private MunicipioSeccionPanel pnlMunicipio;
	/**Componentes con datos de la colonia, organizacion y cp.*/
	private ColoniaCPanel pnlColonia;
	
	private Direccion direccion;
	
	/**Inicializa los paneles del formulario de direccion.
	 * @param dlg Dialogo de registro que contiene las
	 * tarjetas entre las que se navega.
	 */
	public DireccionPanel(RegistrarDialog dlg){
		// The left side holds the form and the right side a plain colored strip.
		super(JSplitPane.HORIZONTAL_SPLIT);
		
		/*Valores por default del visual*/
		super.setPreferredSize(new Dimension(1000, 450));
		// Divider at 850 of 1000 px, leaving 150 px for the colored strip; size 0 hides the
		// divider.
		super.setDividerLocation(850);  
		super.setDividerSize(0);
		
		crearPanelTitulo("DETALLES DE CONTACTO");
		// Must run before building pnlTemp, which adds pnlTitulo, pnlBoton and pnlDatos and would
		// get null otherwise.
		crearDatosPanel();
		// The buttons' listeners read the data subpanels at click time, so crearDatosPanel needs
		// to run only before a click.
		crearBotonPanel(dlg);
		
		this.pnlDerecho = new JPanel();
		this.pnlDerecho.setBackground(new Color(127, 23, 31));

		JPanel pnlTemp = new JPanel();
		pnlTemp.setLayout(new BorderLayout());
		pnlTemp.add(this.pnlTitulo, BorderLayout.NORTH);
		pnlTemp.add(this.pnlBoton, BorderLayout.SOUTH);
		pnlTemp.add(this.pnlDatos);
		
		this.pnlIzquierdo = new PanelConMarco(Color.WHITE);
		this.pnlIzquierdo.add(pnlTemp);
		
		super.setRightComponent(this.pnlDerecho);
		super.setLeftComponent(this.pnlIzquierdo);		
	}
	
	/**
	 * Stays null until "Siguiente" succeeds at least once; later successes replace it.
	 */
	public Direccion getDireccion() {
		return this.direccion;
	}
    
    /**Crea el panel inferior con los botones para navegar.*/
    private void crearBotonPanel(RegistrarDialog dlg) {
    	IconoTextBoton btnNext = new IconoTextBoton("Siguiente", "resources/iconos_crear/sig.jpg", 15);
		btnNext.cambiarPosicionTexto(SwingConstants.CENTER, SwingConstants.LEFT);
		btnNext.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent evt) {
		        // Any getter that throws aborts the step: direccion keeps its last value and the
		        // card does not advance.
		        try{
					//Crear la direccion con los datos capturados.
					direccion = new Direccion(pnlCalleNumero.obtenerCalle(),
										  pnlCalleNumero.obtenerNumExt(),
										  pnlCalleNumero.obtenerNumInt(),
										  pnlColonia.obtenerColonia(),
										  pnlColonia.obtenerOrganizacion(),
										  pnlColonia.obtenerCP(),
										  pnlMunicipio.obtenerMunicipio(),
										  pnlMunicipio.obtenerSeccion());
					// Assumes the dialog's content pane uses CardLayout; otherwise the cast throws
					// and the error dialog shows.
					CardLayout card = (CardLayout)dlg.getContentPane().getLayout();
					// Moves to the next card only after the Direccion was built without errors.
					card.next(dlg.getContentPane());
				} catch(Exception ex){
					JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
				} 
		    }
		});
		
		IconoTextBoton btnPrev = new IconoTextBoton("Anterior", "resources/iconos_crear/prev.png", 15);
		btnPrev.cambiarPosicionTexto(SwingConstants.CENTER, SwingConstants.LEFT);
		btnPrev.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent evt) {
		        try{
					CardLayout card = (CardLayout)dlg.getContentPane().getLayout();
					card.previous(dlg.getContentPane());
				} catch(Exception ex){
					JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
				}
		    }
		});
		
		IconoTextBoton btnClean = new IconoTextBoton("Limpiar", "resources/iconos_crear/clean.png", 15);
		btnClean.cambiarPosicionTexto(SwingConstants.CENTER, SwingConstants.RIGHT);
		btnClean.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent evt) {
		        // Only the fields are cleared; the stored direccion stays as it was.
		        pnlMunicipio.clear();
				pnlColonia.clear();
				pnlCalleNumero.clear();
		    }
		});
		
		IconoTextBoton btnCancelar = new IconoTextBoton("Cancelar", "resources/iconos_crear/no.png", 15);
		btnCancelar.cambiarPosicionTexto(SwingConstants.CENTER, SwingConstants.RIGHT);
		btnCancelar.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent evt) {
		        // Closes the whole registration dialog without keeping the captured data.
		        dlg.dispose();
		    }
		});
		
		JPanel pnlIzqBoton = new JPanel(new BorderLayout());
		pnlIzqBoton.setBackground(Color.WHITE);
		pnlIzqBoton.add(btnClean, BorderLayout.EAST);
		pnlIzqBoton.add(btnCancelar, BorderLayout.WEST);
		
		JPanel pnlDerBoton = new JPanel(new BorderLayout());
		pnlDerBoton.setBackground(Color.WHITE);
		pnlDerBoton.add(btnNext, BorderLayout.EAST);
		pnlDerBoton.add(btnPrev, BorderLayout.WEST);
		
		this.pnlBoton = new JPanel(new BorderLayout());
		this.pnlBoton.add(pnlDerBoton, BorderLayout.EAST);
		this.pnlBoton.add(pnlIzqBoton, BorderLayout.WEST);
		this.pnlBoton.setBackground(Color.WHITE);
		this.pnlBoton.setPreferredSize(new Dimension(100, 50));
    }
    
    /**Crea el panel con el titulo para la informacion
     * solicitada al usuario.
     * @param titulo Titulo para en panel.
     */
	private void crearPanelTitulo(String titulo){
		JLabel title = new JLabel(titulo);
		title.setFont(new Font("HelveticaNeue", Font.BOLD, 20));
		this.pnlTitulo = new JPanel(new BorderLayout());
		this.pnlTitulo.add(title);
		this.pnlTitulo.setBackground(Color.WHITE);
		this.pnlTitulo.setPreferredSize(new Dimension(100, 75));
	}
	
	/**Crea el panel que contiene los datos principales
	 * para la persona.
	 */
	private void crearDatosPanel(){
		this.pnlDatos = new JPanel();
		// Three rows: street and numbers, municipality and section, colony and postal code.
		this.pnlDatos.setLayout(new GridLayout(3, 1, 15, 0));
		this.pnlDatos.setBackground(Color.WHITE);
		
		this.pnlMunicipio = new MunicipioSeccionPanel();
		this.pnlCalleNumero = new CalleNumPanel();
		this.pnlColonia = new ColoniaCPanel();
		
		this.pnlDatos.add(this.pnlCalleNumero);
		this.pnlDatos.add(this.pnlMunicipio);
		this.pnlDatos.add(this.pnlColonia);
	}
}
