/*
 * Builds an undecorated 527x530 frame centred on screen, logs how many questions it was given and
 * sets a 30x30 scaled logo as its icon; closing it ends the whole application, not just the
 * window.
 */
package gui.cuestionario.aplicar;

import dao.SolicitudDAOImpl;

import gui.dashboard.TablaRegistrosPanel;

import java.awt.Color;
import java.awt.Image;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

import model.Pregunta;
import model.Solicitud;

public class AplicarCuestionarioDialog extends JFrame{
    private JPanel panelCenter;

    public AplicarCuestionarioDialog(ArrayList<Pregunta> preguntas, Solicitud solicitud, SolicitudDAOImpl daoSolicitud,TablaRegistrosPanel tablaRegistros){
        super("AgregarPregunta");
        Color color = new Color(192,57,43);
        super.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        super.setSize(527,530);
        super.setLocationRelativeTo(null);
        super.setUndecorated(true);
        System.out.println("Numero de preguntas "+preguntas.size());
        ImageIcon temp = null;
        Image imgUser = null;
        // Any exception while loading or scaling the logo is swallowed, so imgUser can still be
        // null when it reaches setIconImage.
        try{
            temp = new ImageIcon("src/source/PTLogo.png");
            imgUser = temp.getImage().getScaledInstance(30,30,Image.SCALE_AREA_AVERAGING);
        }catch (Exception e){

        }
        super.setIconImage(imgUser);
    }

}
