/*
 * Actor that runs its own scene2d stage holding a table with a button above a text field; clicking
 * the button changes its text to Click.
 */
package com.telveRel.telveRel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class scene2dUI extends Actor {
   Skin skin = new Skin(Gdx.files.internal("uiskin.json"));
   TextButton boton = new TextButton("Hello World!",skin);
   private TextField texto = new TextField("",skin);
   Stage escenario = new Stage();
   Table table = new Table();

   public scene2dUI(  )
   {

      table.setFillParent(true);

      boton.addListener(new ChangeListener() {
         @Override
         public void changed(ChangeEvent event, Actor actor) {
            boton.setText("Click");
         }
      });
      table.add(boton);
      table.row();
      table.add(texto);
      escenario.addActor(table);
      // Makes this actor's internal stage the input processor, replacing whatever was set before.
      Gdx.input.setInputProcessor(escenario);


   }
   @Override
   public void draw(Batch batch, float parentAlpha) {

      // Draws and acts the internal stage with its own batch, ignoring the batch and alpha passed
      // in.
      escenario.draw();
      escenario.act();

   }
}
