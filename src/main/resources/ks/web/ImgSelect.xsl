<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body>
      <h1>Select the Operating System to Deploy</h1>
      <xsl:for-each select="//ImgList">
        <form method="post" action="{onsubmit/url}">
          <xsl:for-each select="onsubmit/param"><input type="hidden" name="{@name}" value="{@value}"/></xsl:for-each>
          <xsl:for-each select="Img">
            <p><input type="radio" name="code" value="{@code}"><xsl:if test="position() = 1"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input>
              <xsl:value-of select="."/></p>
          </xsl:for-each>
          <input type="submit" value="Next"/>
        </form>
        <p><xsl:call-template name="link"><xsl:with-param name="u" select="onback"/><xsl:with-param name="text">Back</xsl:with-param></xsl:call-template>
          <xsl:call-template name="link"><xsl:with-param name="u" select="oncancel"/><xsl:with-param name="text">Cancel</xsl:with-param></xsl:call-template></p>
      </xsl:for-each>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
