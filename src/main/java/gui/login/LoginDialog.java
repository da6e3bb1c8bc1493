/*
 * Modal login window laid out as a fixed horizontal split, with username, password and buttons on
 * the left and an image on the right. Pressing Enter or Ingresar looks the user up through a new
 * UsuarioDAOImpl and checks the typed password with UsuarioDAOImpl.verificar. On success the
 * dialog is disposed, leaving usuario and nivelAcceso for the caller to read through the getters.
 * Configuracion opens a ConexionDialog, and one is also built during construction, which loads any
 * saved connection settings. If none exist, the configuration dialog opens before the constructor
 * returns; closing the window by its frame ends the process.
 */
package gui.login;

import dao.UsuarioDAOImpl;

import gui.CustomComponents.ImageScaled;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;

import model.Usuario;

public class LoginDialog extends JDialog {
    
    private LoginPasswordPanel pnlPassword;
    private LoginUsernamePanel pnlUser;
    private ConexionDialog pnlConexion;
    private JSplitPane pnlLogin;
    private JPanel pnlDatos;
    private ImageScaled lblImagen;
    private ImageScaled lblLogo;
    private JButton btnIngresar;
    private JButton btnConfiguracion;
    /**
     * Starts at 0 and afterwards holds the getNoControl value of the last user looked up.
     */
    private Integer nivelAcceso;
    private Usuario usuario;
    
    public LoginDialog(JFrame parent) {
        super(parent, Dialog.ModalityType.APPLICATION_MODAL);
        super.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        super.setIconImage(new ImageIcon("resources/iconos_crear/pt_logo.png").getImage());
        super.setTitle("Iniciar sesión");
        super.setResizable(false);
        super.setSize(1000, 650);
        super.setLocationRelativeTo(null);
        
        nivelAcceso = 0; // Por default el nivel de acceso es 0
        
        // CREACION DEL PANEL GENERAL, COMPUESTO DE CAMPOS DE TEXTO E IMAGEN POR DIVISION
        pnlLogin = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        pnlLogin.setDividerSize(0);
        pnlLogin.setEnabled(false);
        // getWidth already reflects setSize(1000, 650), so the divider lands at (1000/8)*5 = 625
        // px, giving the fields five eighths of the width.
        pnlLogin.setDividerLocation((getWidth()/8)*5);
        
        pnlDatos = new JPanel();
        pnlDatos.setLayout(new BorderLayout());
        pnlPassword = new LoginPasswordPanel();
        pnlUser = new LoginUsernamePanel();
        
        // BOTON DE INGRESO AL HACER CLICK O PRESIONAR ENTER
        btnIngresar = new JButton("Ingresar");
        // Routes the Enter key binding below to the same listener as a mouse click.
        Action enter = new AbstractAction("Ingreso")
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                btnIngresar.doClick();    
            }
        };
        // The mnemonic adds Enter combined with the look-and-feel's mnemonic modifier as another
        // shortcut.
        btnIngresar.setMnemonic(KeyEvent.VK_ENTER);
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        // WHEN_IN_FOCUSED_WINDOW makes Enter fire from any focused component in the dialog,
        // including the text fields.
        btnIngresar.getInputMap(JButton.WHEN_IN_FOCUSED_WINDOW).put(stroke, "Enter"); 
        btnIngresar.getActionMap().put("Enter", enter);
        
        btnIngresar.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try
                {
                    // A fresh DAO is made for each attempt; an exception from it or from any later
                    // step ends in the generic message below.
                    UsuarioDAOImpl daoUsuario = new UsuarioDAOImpl();
                    String username = pnlUser.obtenerUsername();
                    String intento = pnlPassword.obtenerPassword();
                    
                    usuario = daoUsuario.conectarse(username);
                    // Set before the password check, so after a wrong password getNivelAcceso
                    // still returns this user's number.
                    nivelAcceso = usuario.getNoControl();
                    
                    // A null name on the returned Usuario is taken to mean the username does not
                    // exist.
                    if( usuario.getNombre() != null )
                    {
                        // Only a matching password disposes the dialog; a mismatch leaves it open
                        // for another try.
                        if( UsuarioDAOImpl.verificar( intento, usuario.getPassword() ) )
                            dispose();
                        else
                            JOptionPane.showMessageDialog(null, "Contraseña incorrecta", "Error", JOptionPane.ERROR_MESSAGE);
                    }
                    else
                    {
                        JOptionPane.showMessageDialog(null, "Usuario no existe", "Error", JOptionPane.ERROR_MESSAGE);
                    }
                }
                catch( Exception ex )
                {
                    // Every exception in the block shows this same message, not only a failed
                    // connection.
                    JOptionPane.showMessageDialog(null, "No se pudo conectar a la base de datos.", "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        
        // BOTON QUE ABRE LA CONFIGURACION DE LA CONEXION
        btnConfiguracion = new JButton("Configuracion");
        btnConfiguracion.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Each click builds a new dialog, which reloads the saved settings and replaces
                // the one getPnlConexion returns; setVisible blocks until that dialog closes.
                pnlConexion = new ConexionDialog(parent);
                pnlConexion.setVisible(true);
            }
        });   
        lblLogo = new ImageScaled("resources/iconos_login/logo.png", 200);
        // Passes the window height, 650 here, taken after setSize.
        lblImagen = new ImageScaled("resources/iconos_login/callcenter.jpg", getHeight());
        crearPanelLogin();
        
        super.addWindowListener(new WindowAdapter()
        {
            @Override
	    public void windowClosing(WindowEvent e) 
            {
		// windowClosing fires on a user close request, not on dispose, so a successful login
		// returns to the caller while closing the window ends the whole application.
		System.exit(0);
	    }
        });
        
        // Constructing it loads saved settings into Conexion even though it is never shown.
        pnlConexion = new ConexionDialog(parent);

        pnlLogin.setLeftComponent(pnlDatos);
        pnlLogin.setRightComponent(lblImagen);
        
        super.add(pnlLogin);
        
        // Called again only for its result: with no saved file, the configuration dialog opens
        // modally before the constructor finishes.
        if( !pnlConexion.bddConfigurada() )
            btnConfiguracion.doClick();
    }
    
    /**
     * Returns the dialog built during construction, or the one from the latest Configuracion
     * click.
     */
    public ConexionDialog getPnlConexion()
    {
        return pnlConexion;
    }
    
    public Integer getNivelAcceso() {
        return nivelAcceso;
    }
    
    public Usuario getUsuario()
    {
        return usuario;
    }
    
    private void crearPanelLogin()
    {
        /* Panel con los botones de ingreso y configuracion */
        JPanel pnlBotones = crearPanelRelleno(Color.WHITE, 10, 10);
        pnlBotones.add(btnIngresar);
        pnlBotones.add(btnConfiguracion);
        
        /* Panel que acomoda linearmente los componentes de texto */
        JPanel pnlTemp = crearPanelRelleno(Color.WHITE, 10, 10);
        // Seven rows for six components: user field, password field and buttons each get an
        // equal-height row, separated by spacer rows, and the last row stays empty.
        pnlTemp.setLayout(new GridLayout(7, 1));
        pnlTemp.add(crearPanelRelleno(Color.WHITE, 10, 5));
        pnlTemp.add(pnlUser);
        pnlTemp.add(crearPanelRelleno(Color.WHITE, 10, 5));
        pnlTemp.add(pnlPassword);
        pnlTemp.add(crearPanelRelleno(Color.WHITE, 10, 5));
        pnlTemp.add(pnlBotones);
        
        /* Panel que acomoda el logo arriba y los componentes de texto debajo */
        JPanel pnlMid = crearPanelRelleno(Color.WHITE, 10, 10);
        pnlMid.setLayout(new BorderLayout());
        pnlMid.add(lblLogo, BorderLayout.NORTH);
        pnlMid.add(pnlTemp);
        
        // Spacer sizes set the margins around the login block: 80 px above, 60 px below and 125 px
        // on each side.
        pnlDatos.add(crearPanelRelleno(Color.WHITE, 100, 80), BorderLayout.NORTH);
        pnlDatos.add(crearPanelRelleno(Color.WHITE, 100, 60), BorderLayout.SOUTH);
        pnlDatos.add(crearPanelRelleno(Color.WHITE, 125, 200), BorderLayout.WEST);
        pnlDatos.add(crearPanelRelleno(Color.WHITE, 125, 200), BorderLayout.EAST);
        pnlDatos.add(pnlMid);
    }
    
    /**
     * Crea un panel vacio de relleno con el color y tamano preferido dados.
     */
    private JPanel crearPanelRelleno(Color color, Integer width, Integer height)
    {
        JPanel nuevo = new JPanel();
        nuevo.setBackground(color);
        nuevo.setPreferredSize(new Dimension(width, height));
        return nuevo;
    }
}
