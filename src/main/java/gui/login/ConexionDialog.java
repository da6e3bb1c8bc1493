/*
 * Modal dialog that edits the database connection settings and keeps them in saved/conexion.json.
 * The constructor builds the title, field and button panels, then calls bddConfigurada. When the
 * file exists, that method reads a five-element JSON string list, pushes it into Conexion and
 * prefills the fields. Saving goes the other way: the values are checked, applied to Conexion,
 * then written as the same ordered list. Both paths therefore share the index order host, port,
 * database name, user, password, and both change Conexion's static settings as well as the file.
 */
package gui.login;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dao.Conexion;

import gui.CustomComponents.IconoTextBoton;
import gui.CustomComponents.PanelConMarco;
import gui.CustomComponents.PasswordUIPanel;
import gui.CustomComponents.TextUIPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ConexionDialog extends JDialog {
    
    private JLabel lblTitulo;
    private TextUIPanel txtHost;
    private TextUIPanel txtPuerto;
    private TextUIPanel txtUsuario;
    private TextUIPanel txtNombreBDD;
    private PasswordUIPanel txtPassword;
    private PanelConMarco pnlMarco;
    private JPanel pnlDatos;
    private JPanel pnlTitulo;
    private JPanel pnlBotones;
    private JPanel pnlGeneral;
    
    public ConexionDialog(JFrame parent) {
        // APPLICATION_MODAL blocks the application's other windows, and setVisible(true) on this
        // dialog does not return until the dialog is disposed.
        super(parent, Dialog.ModalityType.APPLICATION_MODAL);
        super.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        super.setTitle("Configuracion");
        super.setResizable(false);
        super.setSize(450, 550);
        // Passing null centers the dialog on the screen rather than over the parent.
        super.setLocationRelativeTo(null);
        super.setLayout(new BorderLayout());
        
        // CREACION DE PANEL GENERAL (ALINEADO VERICALMENTE EN UNA COLUMNA)
        pnlGeneral = new JPanel();
        pnlGeneral.setLayout(new BoxLayout(pnlGeneral, BoxLayout.Y_AXIS));
        
        // CREACION DEL MARCO QUE ACOMPANIA A TODOS LOS PANELES EN ESTA VENTANA
        pnlMarco = new PanelConMarco(Color.WHITE);
        
        /* CREACION DE LOS TRES PANELES EN ORDEN VERTICAL TOP-DOWN: PRIMERO ESTA
           EL TITULO, DESPUES LOS CAMPOS DE DATOS Y AL ULTIMO LOS BOTONES */
        crearTituloPanel();
        crearDatosPanel();
        crearBotonesPanel();
        // Must run after crearDatosPanel, because loading a saved configuration writes into the
        // text fields created there; its boolean result is not used here.
        bddConfigurada();
        
        // SE ANADEN LOS PANELES AL PANEL GENERAL
        pnlGeneral.add(pnlTitulo, BorderLayout.NORTH);
        // Under the vertical BoxLayout the BorderLayout constraints on the neighbouring lines have
        // no effect, so the three panels stack top to bottom in the order they are added.
        pnlGeneral.add(pnlDatos);
        pnlGeneral.add(pnlBotones, BorderLayout.SOUTH);
                
        // FINALMENTE ESTE PANEL APARECERA CONTENIDO DENTRO EL MARCO
        pnlMarco.add(pnlGeneral);
        
        // Y EL PANEL CON MARCO SE ANADE A LA VENTANA
        super.add(pnlMarco);
    }
    
    private void crearDatosPanel()
    {
        // Five rows, one per field, with a 10 px horizontal gap; the add order below fixes their
        // top-down order.
        pnlDatos = new JPanel(new GridLayout(5, 1, 10, 0));
        
        txtHost = new TextUIPanel("Host");
        txtPuerto = new TextUIPanel("Puerto");
        txtNombreBDD = new TextUIPanel("Nombre de la base de datos:");
        txtUsuario  = new TextUIPanel("Usuario");
        txtPassword  = new PasswordUIPanel("Contraseña");
        
        pnlDatos.add(txtHost);
        pnlDatos.add(txtPuerto);    
        pnlDatos.add(txtNombreBDD);
        pnlDatos.add(txtUsuario);   
        pnlDatos.add(txtPassword);   
    }
    
    private void crearTituloPanel()
    {
        lblTitulo =  new JLabel("CONFIGURAR LA BASE DE DATOS");
        lblTitulo.setFont(new Font("HelveticaNeue", Font.BOLD, 20)); 
        
        pnlTitulo = new JPanel();
        pnlTitulo.setBackground(Color.WHITE);
        pnlTitulo.add(lblTitulo);
    }
    
    private void crearBotonesPanel()
    {
        IconoTextBoton btnAceptar = new IconoTextBoton("Guardar configuracion", "resources/iconos_crear/si.png", 15);
        btnAceptar.cambiarPosicionTexto(SwingConstants.CENTER, SwingConstants.LEFT);
        btnAceptar.setBackground(Color.ORANGE);
        btnAceptar.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try
                {
                    // validarVacios checks only the four required values; the password is passed
                    // through unchecked and is saved as whatever text the field returns.
                    String username = validarVacios( txtUsuario.obtenerTexto());
                    String password = txtPassword.obtenerTexto();
                    String host = validarVacios( txtHost.obtenerTexto());
                    String puerto = validarVacios( txtPuerto.obtenerTexto());
                    String nombre = validarVacios( txtNombreBDD.obtenerTexto());
                    
                    // The list order is the file format: bddConfigurada reads index 0 as host, 1
                    // port, 2 database name, 3 user and 4 password, so both places must change
                    // together.
                    ArrayList<String> data = new ArrayList<>();
                    data.add(host);
                    data.add(puerto);
                    data.add(nombre);
                    data.add(username);
                    data.add(password);
                    
                    // Conexion is updated before the file is written, so if writing fails the new
                    // values already apply for this run while the old file stays on disk.
                    Conexion.setJdbcURL(host, puerto, nombre);
                    Conexion.setUsername(username);
                    Conexion.setPassword(password);
                    
                    // Files.newBufferedWriter creates or truncates the file but does not create
                    // the saved directory; a missing directory throws and ends in the error dialog
                    // below.
                    Writer writer = Files.newBufferedWriter(Paths.get("saved/conexion.json"));
                    Gson gson = new Gson();
                    gson.toJson(data, writer);
                    writer.flush();
                    writer.close();
                    
                    // Closing only on success lets the user correct the input after an error.
                    dispose();
                }
                catch( Exception e )
                {
                    // Shows the exception text, for example the empty-field message from
                    // validarVacios, and keeps the dialog open.
                    JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
          
        IconoTextBoton btnCancelar = new IconoTextBoton("Cancelar", "resources/iconos_crear/no.png", 15);
        btnCancelar.cambiarPosicionTexto(SwingConstants.CENTER, SwingConstants.LEFT);
        btnCancelar.setBackground(Color.WHITE);
        btnCancelar.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent ae) {
                dispose();
            }
        });
        // GridLayout ignores the BorderLayout constraints, so the save button sits above cancel
        // only because it is added first.
        pnlBotones = new JPanel(new GridLayout(2, 1));
        pnlBotones.setBackground(Color.WHITE);
        pnlBotones.add(btnAceptar, BorderLayout.NORTH);
        pnlBotones.add(btnCancelar, BorderLayout.SOUTH);
    }
    
    /**
     * Returns the text unchanged unless it is exactly "-", which counts as an unfilled field and
     * raises an Exception whose message the save handler displays.
     */
    public String validarVacios( String cadena ) throws Exception
    {
        if(cadena.equals("-"))
        {
            throw new Exception("No puede dejar este campo vacio");
        }
        return cadena;
    }
    
    /**
     * Carga la configuracion guardada, si existe, y llena los campos con ella.
     * @return true si existe el archivo de configuracion
     */
    public Boolean bddConfigurada()
    {
        // Returns true whenever the file exists, even if reading or parsing it failed. It returns
        // false only when there is no file, and LoginDialog uses that result to open this dialog
        // at once.
        if( new File("saved/conexion.json").exists())
        {
            try
            {
                Reader reader = Files.newBufferedReader(Paths.get("saved/conexion.json"));
                Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
                // Reading into a raw ArrayList yields the elements of the JSON array; a file with
                // fewer than five entries makes a later get throw, which lands in the catch.
                ArrayList<String> data = gson.fromJson(reader, ArrayList.class);
                reader.close();
                
                // Because values go into Conexion here, a saved configuration takes effect as soon
                // as any ConexionDialog is constructed, even one that is never shown.
                Conexion.setJdbcURL( data.get(0), data.get(1), data.get(2) );
                Conexion.setUsername(data.get(3));
                Conexion.setPassword(data.get(4));
                
                txtHost.editableTextField( data.get(0), true );
                txtPuerto.editableTextField( data.get(1), true );    
                txtNombreBDD.editableTextField( data.get(2), true );   
                txtUsuario.editableTextField( data.get(3), true );   
                txtPassword.editableTextField( data.get(4), true );  
            }
            catch( Exception e )
            {
                // Any Conexion values already set before the failure stay in place, and the method
                // still returns true.
                JOptionPane.showMessageDialog(null, "Error al cargar la configuracion de la base de datos", "Error", JOptionPane.ERROR_MESSAGE);
            }
            return true;
        }
        else
            return false;
    }
}
