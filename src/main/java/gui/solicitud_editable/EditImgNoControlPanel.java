/*
 * Shows a request's folio, the person's control number and a simpatía selector in one column, with
 * an image for the selected simpatía at the west edge. Changing the selector rebuilds the image
 * through setImagen, which swaps the panel's children. The obtener methods read the current field
 * values back.
 */
package gui.solicitud_editable;

import gui.CustomComponents.ComboUIPanel;
import gui.CustomComponents.ImageScaled;
import gui.CustomComponents.TextUIPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import model.Persona;
import model.Simpatia;
import model.Solicitud;

public class EditImgNoControlPanel extends JPanel
{
    private ImageScaled img;            // Muestra una imagen referente con su "simpatía"
    private TextUIPanel txtFolio;       // Este se modifica
    private TextUIPanel txtNoControl;   // Este no se modifica
    private ComboUIPanel cmbSimpatia;   // Este se modifica
    private JPanel pnlFolios;           // Para los objetos anteriores

    public EditImgNoControlPanel(final Solicitud solicitud, final Persona persona)
    {
        super.setLayout(new BorderLayout());
        super.setBackground(Color.WHITE);

        pnlFolios = new JPanel();
        pnlFolios.setLayout(new GridLayout(3, 1, 15, 0));

        txtFolio = new TextUIPanel("Folio de la solicitud:");
        txtFolio.editableTextField(solicitud.getFolio(), true);
        txtNoControl = new TextUIPanel("No. de control: ");
        txtNoControl.editableTextField(String.valueOf(persona.getNoControl()), false);
        cmbSimpatia = new ComboUIPanel("Simpatia", Simpatia.values());
        cmbSimpatia.setItem(persona.getColor());
        // Any exception while reading the selection is ignored, and a null selection leaves the
        // current image in place.
        cmbSimpatia.setListener(new ActionListener()
        {
            @Override
            public void actionPerformed(final ActionEvent ae)
            {
                try
                {
                    final Simpatia simp = (Simpatia) cmbSimpatia.obtenerItem();
                    if(simp != null)
                    {
                        setImagen(simp);
                    }
                }
                catch(Exception e)
                {
                }
            }
        });
        // Must come before img is added below, because setImagen is what creates img. A null color
        // from persona makes the enum switch throw a NullPointerException here.
        setImagen(persona.getColor());

        pnlFolios.add(txtNoControl);
        pnlFolios.add(txtFolio);
        pnlFolios.add(cmbSimpatia);

        // Adding components that already belong to this panel moves them rather than duplicating
        // them.
        super.add(img, BorderLayout.WEST);
        super.add(pnlFolios);
    }

    /**
     * Método para establecer o reestablecer la imagen basado en la simpatía del recuadro "cmbSimpatia".
     * @param valor Simpatía que debe ser colocada en el recuadro cmbSimpatia.
     */
    public void setImagen(final Simpatia valor)
    {
        // Each call creates a new 150-pixel image, and any value without its own case falls back
        // to the white image. valor must not be null, since switching on a null enum throws.
        switch(valor)
        {
            case BLANCO: img = new ImageScaled("resources/iconos_crear/blanco.png", 150); break;
            case NARANJA: img = new ImageScaled("resources/iconos_crear/naranja.png", 150); break;
            case VERDE: img = new ImageScaled("resources/iconos_crear/verde.png", 150); break;
            case AMARILLO: img = new ImageScaled("resources/iconos_crear/amarillo.png", 150); break;
            case ROJO: img = new ImageScaled("resources/iconos_crear/rojo.png", 150); break;
            default: img = new ImageScaled("resources/iconos_crear/blanco.png", 150);
        }

        // The old image goes away because every child is removed and then the new image and
        // pnlFolios are re-added. revalidate then lays the panel out again.
        super.removeAll();
        super.add(img, BorderLayout.WEST);
        super.add(pnlFolios);
        super.revalidate();
    }

    public Simpatia obtenerSimpatia() throws Exception
    {
        // The cast holds because the combo was built from Simpatia.values().
        return (Simpatia) cmbSimpatia.obtenerItem();
    }

    public String obtenerFolio() throws Exception
    {
        return txtFolio.obtenerTexto();
    }

    public String obtenerNoControl() throws Exception
    {
        return txtNoControl.obtenerTexto();
    }
}
