/*
 * Main window that first runs the login dialog, then builds one instance of each DAO and adds the
 * dashboard that matches the access level returned by the login. The constructor reads
 * getNivelAcceso and getUsuario right after the dialog's setVisible returns, so the dialog must
 * have finished authenticating by then. An access level of 0 shows the admin dashboard and any
 * other value shows the user dashboard. Only the user dashboard receives the history DAO.
 */
package gui;

import com.formdev.flatlaf.FlatIntelliJLaf;

import dao.HistorialDAOImpl;
import dao.JsonDAOImpl;
import dao.PersonaDAOImpl;
import dao.SolicitudDAOImpl;
import dao.UsuarioDAOImpl;

import gui.dashboard.admin.DashboardAdmin;
import gui.dashboard.usuario.DashboardUsuario;
import gui.login.LoginDialog;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class PrincipalFrame extends JFrame
{	
	//Login
	private LoginDialog pnlLogin;
	//Dashboards
	private DashboardUsuario pnlUser;
	private DashboardAdmin pnlAdmin;	
	//DAOS
	private PersonaDAOImpl daoPersona;
	private SolicitudDAOImpl daoSolicitud;
	private UsuarioDAOImpl daoUsuario;
	private HistorialDAOImpl daoHistorial;
	private JsonDAOImpl daoJSON;
	
	public PrincipalFrame()
	{
		//FRAME
		super.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		super.setTitle("Inicio");
		// The icon path is relative to the working directory; a missing file gives an empty image
		// from ImageIcon rather than an exception.
		super.setIconImage( new ImageIcon("resources/iconos_crear/pt_logo.png").getImage() );
		super.setResizable(false);
		super.setUndecorated(false);
		//LOGIN - AUTENTICACION
		pnlLogin = new LoginDialog(this);
		pnlLogin.setVisible(true);
		Integer acceso = pnlLogin.getNivelAcceso();		//Nivel de acceso al panel principal
		//INSTANCIAS DE LOS OBJETOS DE TIPO DAO
		daoPersona = new PersonaDAOImpl();
		daoSolicitud = new SolicitudDAOImpl();
		daoUsuario = new UsuarioDAOImpl();
		daoJSON = new JsonDAOImpl();
		daoHistorial = new HistorialDAOImpl();
		//PANEL PRINCIPAL
		if ( acceso == 0 ) //Panel de administrador
		{
			super.setSize(1500, 870);
			pnlAdmin = new DashboardAdmin(this, daoPersona, daoSolicitud, daoUsuario, daoJSON , pnlLogin.getUsuario());
			super.add(pnlAdmin);
		}
		else //Panel de usuario
		{
			super.setSize(1500, 870);
			pnlUser = new DashboardUsuario(this, daoPersona, daoSolicitud, daoUsuario, daoJSON, daoHistorial, pnlLogin.getUsuario() );
			super.add(pnlUser);
		}
		// The size is set in both branches before centering, so setLocationRelativeTo centers the
		// final 1500x870 window.
		super.setLocationRelativeTo(null);
		super.setVisible(true);
	}
	
	public static void main(String[] args)
	{
		// Setup and frame creation run on the event dispatch thread; FlatIntelliJLaf.setup runs
		// first so that components created afterwards take its look and feel.
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				FlatIntelliJLaf.setup();
				new PrincipalFrame();
			}
		});
	}
}
